package app.ui.listeners;

import android.view.View;

import com.norbenex.gifeditor.activities.CompressGifActivity;

public class NavigationClickListener2 implements View.OnClickListener {
    public final CompressGifActivity activity;

    public NavigationClickListener2(CompressGifActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
