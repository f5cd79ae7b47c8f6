/*
 * Stand-in for Firebase Cloud Messaging's service base class (firebase-messaging, Google's push
 * service, is not served here). A plain Service: the system never delivers a push to it, but a test
 * or the app itself can hand it a RemoteMessage through onMessageReceived, and a new token through
 * onNewToken, as Firebase would.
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
