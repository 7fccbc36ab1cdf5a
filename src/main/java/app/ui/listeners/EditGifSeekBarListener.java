package app.ui.listeners;

import android.widget.SeekBar;

import com.norbenex.gifeditor.activities.EditGifActivity;
import com.norbenex.gifeditor.texttogif.solap.R;

// Lets the user scrub through the GIF frames; touching the bar stops playback.
public class EditGifSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    private final EditGifActivity a;

    public EditGifSeekBarListener(EditGifActivity activity) {
        this.a = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress 0 is ignored. Positions are 1-based, so progress 1 maps to frame index 0.
        if (progress > 0) {
            a.startFrameLabel.setText("" + progress);
        }
        // While playing, only the label changes. The frame image is updated only when paused.
        if (a.playStopped && progress > 0) {
            a.playIndex = progress - 1;
            a.previewImage.setImageURI((EditGifActivity.boomerangEnabled ? EditGifActivity.uriList : EditGifActivity.boomerangUris).get(a.playIndex));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        a.playStopped = true;
        a.playButton.setImageResource(R.drawable.ic_play_icon);
        // Removing pending playRunnable posts stops playback while the user drags.
        a.handler.removeCallbacks(a.playRunnable);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // paused is already true from the touch start, so the dropped position always loads its
        // frame.
        if (seekBar.getProgress() > 0) {
            a.startFrameLabel.setText("" + seekBar.getProgress());
            a.playIndex = seekBar.getProgress() - 1;
            a.previewImage.setImageURI((EditGifActivity.boomerangEnabled ? EditGifActivity.uriList : EditGifActivity.boomerangUris).get(a.playIndex));
        }
    }
}
