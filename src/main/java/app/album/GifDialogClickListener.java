/*
 * Opens the online GIF picker dialog when the activity's floating button is tapped, with a
 * GifSelectionListener receiving the result. The button is made unclickable first and re-enabled
 * 500 ms later, so quick repeat taps do not stack dialogs. The activity's giphySettings must be
 * set beforehand; when it is null, Kotlin's uninitialized-property exception is thrown before any
 * dialog is created.
 */
package app.album;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.giphy.sdk.ui.GPHSettings;
import com.giphy.sdk.ui.views.GiphyDialogFragment;
import com.norbenex.gifeditor.gelle.AlbumListActivity;

import kotlin.jvm.internal.Intrinsics;

public class GifDialogClickListener implements View.OnClickListener {
    public final AlbumListActivity activity;

    public GifDialogClickListener(AlbumListActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.onlineGifFab.setClickable(false);
        GPHSettings settings = activity.giphySettings;
        if (settings == null) {
            Intrinsics.throwUninitializedPropertyAccessException("settings");
        }

        GiphyDialogFragment giphyDialog = new GiphyDialogFragment();
        Bundle args = new Bundle();
        // Settings go into the fragment arguments, which the FragmentManager keeps when it
        // re-creates the fragment.
        args.putParcelable("gph_giphy_settings", settings);
        giphyDialog.setArguments(args);

        giphyDialog.setGifSelectionListener(new GifSelectionListener(activity));

        giphyDialog.show(activity.getSupportFragmentManager(), "gifs_dialog");

        // re-enable the button after a short delay
        new Handler().postDelayed(new Runnable() {

            public void run() {
                activity.onlineGifFab.setClickable(true);
            }
        }, 500L);
    }
}
