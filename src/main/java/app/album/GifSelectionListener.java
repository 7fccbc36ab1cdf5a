package app.album;

import android.util.Log;

import com.norbenex.gifeditor.gelle.AlbumListActivity;
import com.giphy.sdk.core.models.Media;

/**
 * handles results from the online GIF dialog: a chosen GIF's URL is stored on the activity and a
 * download task is started, while dismissal only logs and c does nothing
 */
public class GifSelectionListener implements h.a.a.a.a.b.b_2 {
    public final AlbumListActivity activity;

    public GifSelectionListener(AlbumListActivity albumlistactivity) {
        activity = albumlistactivity;
    }

    public void a(Media media, String s, h.a.a.a.b type) {
        Log.e("online", "onGifSelected");
        Log.e("online", "onGifSelected media.getUrl() :: " + media.getUrl());
        activity.pageUrl = media.getUrl();
        activity.new DownloadGifTask().execute(new Void[0]);
    }

    public void b(h.a.a.a.b type) {
        Log.e("online", "onDismissed");
    }

    public void c(String s) {
    }
}
