/*
 * Seekbar listener that shows the picked value in a label and stores a quality derived from that
 * value on the compress activity.
 */
package app.ui.listeners;

import android.widget.TextView;

import com.crystal.crystalrangeseekbar.interfaces.OnSeekbarChangeListener;
import com.norbenex.gifeditor.activities.CompressGifActivity;

public class CompressGifSampleListener implements OnSeekbarChangeListener {

    public final CompressGifActivity activity;
    public final TextView label;

    public CompressGifSampleListener(CompressGifActivity compressGifActivity, TextView listenerLabel) {
        activity = compressGifActivity;
        label = listenerLabel;
    }

    @Override
    public void valueChanged(Number n) {
        label.setText(String.valueOf(n.intValue()));
        // Values 1 and 2 pass through unchanged; any other value is halved by integer division, so
        // 3 gives 1, 7 gives 3, 10 gives 5 and 0 gives 0.
        if (n.intValue() == 1 || n.intValue() == 2) {
            if (n.intValue() == 1) {
                activity.quality = 1;
            } else {
                activity.quality = 2;
            }
        } else {
            activity.quality = n.intValue() / 2;
        }
    }
}
