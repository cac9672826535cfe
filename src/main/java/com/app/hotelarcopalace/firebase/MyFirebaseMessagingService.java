/*
 * Receives Firebase Cloud Messaging callbacks: a refreshed registration token is saved through
 * AppPrefs, and each incoming message's data payload becomes a system notification.
 * sendNotification is static, so any code holding a Context can post the same kind of
 * notification. It builds a big-text notification with sound, vibration and the launcher icon, and
 * tapping it opens NotificationListActivity in a fresh task.
 */
package com.app.hotelarcopalace.firebase;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.app.hotelarcopalace.R;
import com.app.hotelarcopalace.helper.AppPrefs;
import com.app.hotelarcopalace.ui.activities.NotificationListActivity;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    private static final String TAG = "MyFirebaseMsgService";
    private static NotificationManager mNotificationManager;
    /**
     * Vibration pattern in milliseconds: the first value is the delay before vibrating, then on
     * and off times alternate, giving one-second pulses.
     */
    private static final long[] vPattern = {1000, 1000, 1000, 1000, 1000};

    Context context;

    @Override
    public void onNewToken(String token) {
        Log.d(TAG, "Refreshed token: " + token);
        // Stored for LoginActivity, SignupActivity and HomeFragment, which send it to the server.
        AppPrefs.setStringKeyvaluePrefs(this, AppPrefs.KEY_DEVICE_TOKEN, token);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d(TAG, "From: " + remoteMessage.getFrom());
        Log.d(TAG, "Notification Message Body: " + remoteMessage.getNotification());
        Log.d(TAG, "Data Message Body: " + remoteMessage.getData());
        context = this;
        // Title and body come from the data payload keys "title" and "message", not from the
        // notification part; a missing key passes null.
        sendNotification(context, remoteMessage.getData().get("title"), remoteMessage.getData().get("message"));
        Log.e(TAG, "onMessageReceived: "+ remoteMessage.getData().get("title")+" "+remoteMessage.getData().get("message") );
    }


    public static void sendNotification(Context context, String title, String msg) {
        try {
            mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // The current time, truncated to int, is both the notification id and the
            // PendingIntent request code, so each message gets its own entry and its own tap
            // intent instead of replacing the previous one.
            int notificationId = (int) System.currentTimeMillis();
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context);

            final NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
            bigTextStyle.bigText(msg);
            builder.setStyle(bigTextStyle);
            builder.setContentTitle(title);
            builder.setContentText(msg);

            Intent resultIntent = new Intent(context, NotificationListActivity.class);
            // NEW_TASK is needed because the intent starts from a non-activity context; CLEAR_TASK
            // drops existing screens so the list opens as the only activity.
            resultIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            PendingIntent resultPendingIntent = PendingIntent.getActivity(context, notificationId, resultIntent, 0);

            Bitmap icon = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);


            builder.setContentIntent(resultPendingIntent);

            builder.setSmallIcon(R.mipmap.ic_launcher);
            builder.setLargeIcon(icon);
            builder.setVibrate(vPattern);

            builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));

            // Auto-cancel removes the notification once the user taps it.
            builder.setAutoCancel(true);
            mNotificationManager.notify(notificationId, builder.build());

        } catch (Exception e) {
            // Exceptions while building or posting are printed and swallowed, so a bad message
            // does not crash the service.
            e.printStackTrace();
        }
    }
}
