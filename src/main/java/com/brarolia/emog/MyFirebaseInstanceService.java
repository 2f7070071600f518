/*
 * Receives Firebase Cloud Messaging messages and shows each one as a system notification. A
 * message with an empty data map takes the title and body from its notification payload, and any
 * other message reads the "title" and "body" data keys. Both paths build the same notification on
 * the channel "com.brarolia.emog", creating that channel first on Android 8.0 and later. A new
 * registration token is only logged, without its value.
 */
package com.brarolia.emog;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;
import java.util.Random;

public class MyFirebaseInstanceService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);

        // An empty data map means only a notification payload was sent, so title and body are
        // taken from that payload.
        if(remoteMessage.getData().isEmpty()) {
            showNotification(remoteMessage.getNotification().getTitle(), remoteMessage.getNotification().getBody());
        } else {
            showNotification(remoteMessage.getData());
        }
    }

    /**
     * Map.get returns null for a missing key, and that null is passed to the builder as is.
     */
    private void showNotification(Map<String, String> data) {
        String title = data.get("title");
        String body = data.get("body");

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from API 26; creating a channel whose id already exists keeps its
        // settings apart from name and description, so repeating this on each message does not
        // duplicate it.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = "com.brarolia.emog";
            NotificationChannel channel = new NotificationChannel(channelId, "Notification", NotificationManager.IMPORTANCE_DEFAULT);
            channel.setDescription("EmoG by Northwind Apps");
            channel.setLightColor(Color.YELLOW);
            // Timings in milliseconds: no delay, vibrate 1000, pause 500, vibrate 1000.
            channel.setVibrationPattern(new long[] {0, 1000, 500, 1000});
            channel.enableLights(true);
            notificationManager.createNotificationChannel(channel);
        }

        // The builder's channel id matches the channel created above, which API 26 and later need
        // before the notification can be shown.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "com.brarolia.emog");
        notificationBuilder.setAutoCancel(true)
                .setDefaults(Notification.DEFAULT_ALL)
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(R.drawable.app_icon)
                .setContentTitle(title)
                .setContentText(body)
                .setContentInfo("Info");

        // A random id per message keeps each notification separate instead of replacing the last
        // one, unless two draws happen to collide.
        notificationManager.notify(new Random().nextInt(), notificationBuilder.build());
    }

    /**
     * Builds the same notification as the data-map version, with title and body taken from the
     * notification payload.
     */
    private void showNotification(String title, String body) {

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = "com.brarolia.emog";
            NotificationChannel channel = new NotificationChannel(channelId, "Notification", NotificationManager.IMPORTANCE_DEFAULT);
            channel.setDescription("EmoG by Northwind Apps");
            channel.setLightColor(Color.YELLOW);
            channel.setVibrationPattern(new long[] {0, 1000, 500, 1000});
            channel.enableLights(true);
            notificationManager.createNotificationChannel(channel);
        }

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "com.brarolia.emog");
        notificationBuilder.setAutoCancel(true)
                .setDefaults(Notification.DEFAULT_ALL)
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(R.drawable.app_icon)
                .setContentTitle(title)
                .setContentText(body)
                .setContentInfo("Info");

        notificationManager.notify(new Random().nextInt(), notificationBuilder.build());
    }

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        // Only the event is logged; the token is neither stored nor sent anywhere in this class.
        Log.d("TOKENFIREBASE", "New token received");
    }
}
