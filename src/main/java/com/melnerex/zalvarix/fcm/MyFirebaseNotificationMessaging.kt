/*
 * Handles incoming push messages. Each message with data sets the shared "isNotification" flag. If
 * a foreground process lists this app's package, it also broadcasts an "OPEN_NEW_ACTIVITY" action.
 * It then passes the title, body and screen values to openAppFromPush, which builds a
 * SplashActivity intent and hands it to postNotification to show through NotificationConfig.
 * Exceptions while handling a message are logged and not rethrown.
 */
package com.melnerex.zalvarix.fcm

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.util.Log

import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.melnerex.zalvarix.common.AppApplication
import com.melnerex.zalvarix.presentation.splash.SplashActivity

import app.notification.NotificationConfig

class MyFirebaseNotificationMessaging : FirebaseMessagingService() {

    /**
     * Created again by both openAppFromPush and postNotification on each message, and read only in
     * postNotification.
     */
    private var notifier: NotificationConfig? = null

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        try {
            Log.e("ZalvaRix", "NOTIFICATIONNOTIFICATI")
            // A message without a data map produces no flag, broadcast or notification.
            if (remoteMessage.data == null) return

            try {
                var context = this.applicationContext
                val am: ActivityManager = context.getSystemService(ACTIVITY_SERVICE) as ActivityManager
                @Suppress("DEPRECATION")
                val runningProcesses = am.runningAppProcesses
                // Stays true unless a foreground process lists this package, so an empty process
                // list counts as background.
                var isInBackground = true
                for (processInfo in runningProcesses) {
                    if (processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                        for (activeProcess in processInfo.pkgList) {
                            if (activeProcess == context.packageName) {
                                isInBackground = false
                            }
                        }
                    }
                }
                // Both branches set the flag and post the same notification; only the foreground
                // branch also sends the broadcast.
                if (!isInBackground) {
                    // apply() writes the flag asynchronously, so a reader right after may not see
                    // it on disk yet.
                    val editor: SharedPreferences.Editor = AppApplication.sharedPref.edit()
                    editor.putBoolean("isNotification", true)
                    editor.apply()
                    val intent = Intent()
                    intent.action = "OPEN_NEW_ACTIVITY"
                    sendBroadcast(intent)
                    // A missing data key arrives as null, which openAppFromPush turns into the
                    // text "null".
                    openAppFromPush(
                        remoteMessage.data["title"],
                        remoteMessage.data["body"],
                        remoteMessage.data["screen"]
                    )
                } else {
                    val editor: SharedPreferences.Editor = AppApplication.sharedPref.edit()
                    editor.putBoolean("isNotification", true)
                    editor.apply()
                    openAppFromPush(
                        remoteMessage.data["title"],
                        remoteMessage.data["body"],
                        remoteMessage.data["screen"]
                    )
                }
            } catch (e: Exception) {
                // Failures are only logged, so the message is dropped without a notification.
                Log.e("FCM", e.toString())
            }
        } catch (e: Exception) {
            Log.e("LOG", e.toString())
        }

    }

    override fun onNewToken(refreshedToken: String) {
        val inst = FirebaseInstanceId.getInstance()
        inst.getInstanceId()
    }

    /**
     * toString() on a null String? yields "null", so a message without "screen" puts the extra
     * "screen" = "null" on the intent.
     */
    fun openAppFromPush(title: String?, message: String?, screen: String?) {
        val strTitleNotification = message.toString()
        val strContent = title.toString()
        val screenValue = screen.toString()
        try {
            val context = applicationContext
            val intent = Intent(context, SplashActivity::class.java)
            // These extras let SplashActivity tell a notification launch apart from a normal
            // launch and pick the target screen.
            intent.putExtra("Notification", "fromNotification")
            intent.putExtra("screen", screenValue)
            notifier = NotificationConfig(context)
            postNotification(context, strContent, strTitleNotification, intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun postNotification(
        context: Context,
        strContent: String,
        strTitleNotification: String,
        intent: Intent
    ) {
        this.notifier = NotificationConfig(context)
        // The activity launched from this intent starts in a new task, and any existing task is
        // cleared.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        // The non-null assertion holds because notifier is assigned on the line above.
        notifier!!.showNotificationMessage(strContent, strTitleNotification, "", intent)

    }

}
