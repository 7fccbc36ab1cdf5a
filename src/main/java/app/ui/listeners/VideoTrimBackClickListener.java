/*
 * Click handler that makes the video trim screen go back.
 */
package app.ui.listeners;

import android.view.View;

import com.norbenex.gifeditor.activities.VideoTrimActivity;

// Navigates back from the video trim screen.
public class VideoTrimBackClickListener implements View.OnClickListener {

    private final VideoTrimActivity activity;

    public VideoTrimBackClickListener(VideoTrimActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Hands off to the activity's back handling, so any override it has applies.
        activity.onBackPressed();
    }
}
