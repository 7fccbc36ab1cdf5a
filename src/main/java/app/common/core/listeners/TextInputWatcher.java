package app.common.core.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import com.norbenex.gifeditor.activities.ImageToGifActivity;

/**
 * Keeps the character count beside the text input up to date while the user types.
 */
public class TextInputWatcher implements TextWatcher {

    private final ImageToGifActivity activity;

    public TextInputWatcher(ImageToGifActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.charCountView.setText("" + s.length());
    }
}
