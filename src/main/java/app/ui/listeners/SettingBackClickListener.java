/*
 * Click handler that runs the settings screen's standard back handling.
 */
package app.ui.listeners;

import android.view.View;

import com.norbenex.gifeditor.activities.SettingActivity;

// Navigates back from the settings screen.
public class SettingBackClickListener implements View.OnClickListener {

    private final SettingActivity activity;

    public SettingBackClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Uses the activity's own back handling, including any override.
        activity.onBackPressed();
    }
}
