/*
 * Stand-in for Firebase Cloud Messaging's service (firebase-messaging), which Google's servers
 * deliver to. Whoever delivers a message or a token calls these methods on the started service.
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
