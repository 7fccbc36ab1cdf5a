/*
 * Connects the frame seek bar on the GIF edit screen to that activity's playback state. Touching
 * the bar stops playback and removes the pending play runnable. While playback is stopped, moving
 * the bar shows the matching frame, and releasing it shows the final frame. Bar positions are
 * 1-based, while playIndex is a 0-based index into the frame list.
 */
package app.ui.listeners;

import android.widget.SeekBar;

import com.norbenex.gifeditor.activities.EditGifActivity;
import com.norbenex.gifeditor.texttogif.solap.R;

// Lets the user scrub through the GIF frames; touching the bar stops playback.
public class EditGifSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    private final EditGifActivity activity;

    public EditGifSeekBarListener(EditGifActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // A progress of 0 leaves the label and preview unchanged, since 0 has no frame.
        if (progress > 0) {
            activity.startFrameLabel.setText("" + progress);
        }
        // Only while stopped, which onStartTrackingTouch ensures during a drag; progress 5 gives
        // playIndex 4.
        if (activity.playStopped && progress > 0) {
            activity.playIndex = progress - 1;
            // The frame list is picked by the boomerangEnabled flag, and playIndex selects the
            // frame within it.
            activity.previewImage.setImageURI((EditGifActivity.boomerangEnabled ? EditGifActivity.uriList : EditGifActivity.boomerangUris).get(activity.playIndex));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Setting playStopped first lets onProgressChanged update the preview while the user
        // drags.
        activity.playStopped = true;
        activity.playButton.setImageResource(R.drawable.ic_play_icon);
        // Removes the pending play runnable so playback does not keep advancing frames during the
        // drag.
        activity.handler.removeCallbacks(activity.playRunnable);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // On release the final position is applied again, with no playStopped check, so the label,
        // index and preview match where the thumb stopped.
        if (seekBar.getProgress() > 0) {
            activity.startFrameLabel.setText("" + seekBar.getProgress());
            activity.playIndex = seekBar.getProgress() - 1;
            activity.previewImage.setImageURI((EditGifActivity.boomerangEnabled ? EditGifActivity.uriList : EditGifActivity.boomerangUris).get(activity.playIndex));
        }
    }
}
