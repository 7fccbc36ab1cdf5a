/*
 * Routes a tap on MyGifActivity's back button to onBackPressed, so it behaves exactly like the
 * system back key.
 */
package app.ui.listeners;

import android.view.View;

import com.norbenex.gifeditor.activities.MyGifActivity;

/**
 * Listener for back button click in MyGifActivity
 */
public class MyGifBackClickListener implements View.OnClickListener {
    private final MyGifActivity activity;

    public MyGifBackClickListener(MyGifActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
