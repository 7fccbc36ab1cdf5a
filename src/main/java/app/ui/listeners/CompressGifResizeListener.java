package app.ui.listeners;

import android.widget.TextView;

import com.norbenex.gifeditor.activities.CompressGifActivity;

import app.widget.NumberChangeListener;

public class CompressGifResizeListener implements NumberChangeListener {
    public final CompressGifActivity activity;
    public final TextView label;
    public final int offset;

    public CompressGifResizeListener(CompressGifActivity compressGifActivity, TextView listenerLabel, int originalWidth) {
        activity = compressGifActivity;
        label = listenerLabel;
        offset = originalWidth;
    }

    @Override
    public void onValueChanged(Number n) {
        // Width is the picked value and height is that value minus offset. For example, 400 with
        // offset 100 shows "400x300". The label always matches the stored output size.
        label.setText(String.valueOf(0 + n.intValue()) + "x" + String.valueOf(n.intValue() - offset));
        activity.scaledWidth = 0 + n.intValue();
        activity.scaledHeight = n.intValue() - offset;
    }
}
