/*
 * Routes a tap on PrivacyPolicyActivity's back button to onBackPressed, so the view behaves
 * exactly like the device's system back key.
 */
package app.ui.listeners;

import android.view.View;

import com.norbenex.gifeditor.activities.PrivacyPolicyActivity;

/**
 * Listener for back button click in PrivacyPolicyActivity
 */
public class PrivacyPolicyBackClickListener implements View.OnClickListener {
    private final PrivacyPolicyActivity activity;

    public PrivacyPolicyBackClickListener(PrivacyPolicyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
