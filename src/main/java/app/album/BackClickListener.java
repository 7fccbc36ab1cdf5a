/*
 * Forwards any tap to the album list activity's onBackPressed, so this button acts like system
 * back.
 */
package app.album;

import android.view.View;

import com.norbenex.gifeditor.gelle.AlbumListActivity;

public class BackClickListener implements View.OnClickListener {
    public final AlbumListActivity activity;

    public BackClickListener(AlbumListActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.onBackPressed();
    }
}
