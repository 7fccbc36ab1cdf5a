package app.album;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.norbenex.gifeditor.gelle.AlbumListActivity;

public class GifDialogClickListener implements View.OnClickListener {
    public final AlbumListActivity activity;

    public GifDialogClickListener(AlbumListActivity albumlistactivity) {
        activity = albumlistactivity;
    }

    public void onClick(View view) {
        // blocks repeated taps while the dialog opens; the delayed task below restores it after
        // 500 ms
        activity.onlineGifFab.setClickable(false);
        h.a.a.a.d d1 = activity.giphySettings;
        // settings must be set on the activity first; a null value throws instead of opening the
        // dialog
        if (d1 == null) {
            q.r.c.i_2.f("settings");
            throw null;
        }

        h.a.a.a.a.b giphyDialog = new h.a.a.a.a.b();
        Bundle args = new Bundle();
        // the settings reach the dialog as a parcelable argument under this key
        args.putParcelable("gph_giphy_settings", d1);
        giphyDialog.V(args);

        giphyDialog.O0 = new GifSelectionListener(activity);

        giphyDialog.f0(activity.m(), "gifs_dialog");

        // re-enable the button after a short delay
        new Handler().postDelayed(new Runnable() {

            public void run() {
                activity.onlineGifFab.setClickable(true);
            }
        }, 500L);
    }
}
