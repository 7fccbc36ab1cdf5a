/*
 * Turns the frame delay seek bar's position into a label giving the delay in milliseconds and the
 * frame rate it gives.
 */
package app.ui.listeners;

import android.widget.SeekBar;

import com.norbenex.gifeditor.activities.EditGifActivity;

public class FrameRateSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final EditGifActivity activity;

    public FrameRateSeekListener(EditGifActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            // Position p shows (p+2)*10 ms and 100/(p+2) fps, so 0 gives 20ms(50.00fps) and 8
            // gives 100ms(10.00fps); progress set from code leaves the label unchanged.
            activity.fpsDisplayText.setText((progress + 2) * 10 + "ms" + "(" + String.format("%.02f", 100.0f / (progress + 2)) + "fps)");
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // No need to do anything
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // No need to do anything
    }
}
