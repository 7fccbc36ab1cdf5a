/*
 * Builds one notification on the "general" channel, using the app's icon, and posts it. Its tap
 * intent is ACTION_VIEW on the parsed data string.
 */
package app.gif.core.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

/** Posts a notification that opens the data URL when tapped. */
public class NotificationHelper {
    private static final String CHANNEL_ID = "general";

    public void showNotification(Context context, String title, String body, String data) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Channels exist only from Android O on. Creating a channel id that already exists
            // does not add a second channel, so this call can repeat on every post.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "General", NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        PendingIntent open = PendingIntent.getActivity(context, 0,
                new Intent(Intent.ACTION_VIEW, Uri.parse(data)), PendingIntent.FLAG_IMMUTABLE);
        builder.setSmallIcon(context.getApplicationInfo().icon).setContentTitle(title).setContentText(body)
                .setContentIntent(open).setAutoCancel(true);
        // The fixed id 1 means each new notification replaces the previous one instead of
        // stacking.
        manager.notify(1, builder.build());
    }
}
