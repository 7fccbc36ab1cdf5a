package app.ui.listeners;

import android.widget.TextView;

import com.crystal.crystalrangeseekbar.interfaces.OnSeekbarChangeListener;
import com.norbenex.gifeditor.activities.CompressGifActivity;

public class CompressGifResizeListener implements OnSeekbarChangeListener {
    public final CompressGifActivity activity;
    public final TextView label;
    public final int offset;

    public CompressGifResizeListener(CompressGifActivity compressGifActivity, TextView listenerLabel, int originalWidth) {
        activity = compressGifActivity;
        label = listenerLabel;
        offset = originalWidth;
    }

    @Override
    public void valueChanged(Number n) {
        // The picked value is the longer side and the other is that value minus the difference.
        // For example, 400 with offset 100 shows "400x300", and with offset -100 "300x400". The
        // label always matches the stored output size.
        label.setText(String.valueOf(n.intValue() + Math.min(offset, 0)) + "x" + String.valueOf(n.intValue() - Math.max(offset, 0)));
        activity.scaledWidth = n.intValue() + Math.min(offset, 0);
        activity.scaledHeight = n.intValue() - Math.max(offset, 0);
    }
}
