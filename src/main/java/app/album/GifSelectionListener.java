package app.album;

import android.util.Log;

import com.norbenex.gifeditor.gelle.AlbumListActivity;
import com.giphy.sdk.core.models.Media;
import com.giphy.sdk.ui.GPHContentType;
import com.giphy.sdk.ui.views.GiphyDialogFragment;

/**
 * handles results from the online GIF dialog: a chosen GIF's URL is stored on the activity and a
 * download task is started, while dismissal only logs and didSearchTerm does nothing
 */
public class GifSelectionListener implements GiphyDialogFragment.GifSelectionListener {
    public final AlbumListActivity activity;

    public GifSelectionListener(AlbumListActivity activity) {
        this.activity = activity;
    }

    public void onGifSelected(Media media, String s, GPHContentType type) {
        Log.e("online", "onGifSelected");
        Log.e("online", "onGifSelected media.getUrl() :: " + media.getUrl());
        activity.pageUrl = media.getUrl();
        activity.new DownloadGifTask().execute();
    }

    public void onDismissed(GPHContentType type) {
        Log.e("online", "onDismissed");
    }

    public void didSearchTerm(String s) {
    }
}
