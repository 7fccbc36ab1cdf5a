/*
 * Makes any view it is attached to act like the system back key by forwarding each click to the
 * activity's onBackPressed.
 */
package app.ui.listeners;

import android.view.View;

import com.norbenex.gifeditor.activities.GifToVideoActivity;

public class BackPressClickListener implements View.OnClickListener {
    public final GifToVideoActivity activity;

    public BackPressClickListener(GifToVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
