package app.gif.editor;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

/**
 * The rate prompt PreviewActivity shows on back. Each button records the answer in the
 * "app_rater" preferences PreviewActivity reads, closes the prompt and goes back again, which now
 * leaves the screen since the prompt is no longer due.
 */
public class RateUsDialog {

    public static void show(Activity activity, int layoutRes, int neverId, int remindId, int rateNowId, String tag) {
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(layoutRes);
        dialog.findViewById(neverId).setOnClickListener(v -> answer(activity, dialog, "never_count", 3));
        dialog.findViewById(remindId).setOnClickListener(v -> answer(activity, dialog, "total_launch_count",
                activity.getSharedPreferences("app_rater", Context.MODE_PRIVATE).getInt("total_launch_count", 1) + 1));
        dialog.findViewById(rateNowId).setOnClickListener(v -> {
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
            } catch (ActivityNotFoundException e) {
                // no store app: the answer is still recorded
            }
            answer(activity, dialog, "rate_count", activity.getSharedPreferences("app_rater", Context.MODE_PRIVATE).getInt("rate_count", 1) + 1);
        });
        dialog.show();
    }

    /** Stores key = value, stamps the first and the last prompt time, closes and goes back. */
    private static void answer(Activity activity, Dialog dialog, String key, int value) {
        SharedPreferences prefs = activity.getSharedPreferences("app_rater", Context.MODE_PRIVATE);
        long now = System.currentTimeMillis();
        prefs.edit().putInt(key, value).putLong("launch_date_time", now)
                .putLong("first_launch_date_time", prefs.getLong("first_launch_date_time", now)).commit();
        dialog.dismiss();
        activity.onBackPressed();
    }
}
