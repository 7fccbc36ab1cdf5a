package app.ui.listeners;

import android.view.View;

import com.norbenex.gifeditor.activities.SettingActivity;

// Navigates back from the settings screen.
public class SettingBackClickListener implements View.OnClickListener {

    private final SettingActivity a;

    public SettingBackClickListener(SettingActivity activity) {
        this.a = activity;
    }

    @Override
    public void onClick(View v) {
        // Uses the activity's own back handling, so any override there applies here.
        a.onBackPressed();
    }
}
