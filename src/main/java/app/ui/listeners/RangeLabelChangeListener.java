/*
 * Copies the edit screen's range seek bar values into its start and end frame labels and fields on
 * every change.
 */
package app.ui.listeners;

import com.crystal.crystalrangeseekbar.interfaces.OnRangeSeekbarChangeListener;
import com.norbenex.gifeditor.activities.EditGifActivity;

// Shows the selected frame range in the labels and stores its bounds.
public class RangeLabelChangeListener implements OnRangeSeekbarChangeListener {

    private final EditGifActivity editActivity;

    public RangeLabelChangeListener(EditGifActivity activity) {
        this.editActivity = activity;
    }

    @Override
    public void valueChanged(Number value1, Number value2) {
        // The library passes Number values; intValue truncates, so 3.7 becomes 3.
        editActivity.startFrameText.setText(String.valueOf(value1.intValue()));
        editActivity.endFrameText.setText(String.valueOf(value2.intValue()));
        // The stored ints always match what the labels show.
        editActivity.startFrame = value1.intValue();
        editActivity.endFrame = value2.intValue();
    }
}
