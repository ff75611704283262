/*
 * Stand-in for Firebase Cloud Messaging's service base (com.google.firebase.messaging
 * .FirebaseMessagingService), which is not served here. Subclasses handle each incoming message in
 * onMessageReceived. With no connection to FCM nothing arrives on its own: messages reach the
 * service only through whoever calls onMessageReceived.
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
