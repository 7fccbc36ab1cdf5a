/*
 * Click handler that sends the GIF edit screen through its standard back handling.
 */
package app.ui.listeners;

import android.view.View;

import com.norbenex.gifeditor.activities.EditGifActivity;

// Navigates back from the GIF editor.
public class EditGifBackClickListener implements View.OnClickListener {

    private final EditGifActivity activity;

    public EditGifBackClickListener(EditGifActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Calls the activity's back handling, so any override in EditGifActivity applies.
        activity.onBackPressed();
    }
}
