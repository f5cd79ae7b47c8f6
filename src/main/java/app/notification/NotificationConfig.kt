/*
 * Posts high-importance notifications on a channel whose id and name are both appName, creating
 * the channel before each post on Android O and later. Tapping opens the caller's Intent through a
 * PendingIntent, and the notification auto-cancels.
 */
package app.notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import com.zalvarix.realtyonegroup.R

class NotificationConfig(
    val context: Context
) {
    val version: Int = 1
    val appName: String = "SAMPLEAPP"
    val logTag: String = "FCM_NOTIFICATION_UTILS"

    /**
     * Posts a notification with the title and message that opens intent when tapped; timeStamp
     * is shown as the sub-text when it is not empty.
     */
    fun showNotificationMessage(title: String, message: String, timeStamp: String, intent: Intent) {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(
                NotificationChannel(appName, appName, NotificationManager.IMPORTANCE_HIGH)
            )
        }
        // FLAG_UPDATE_CURRENT with the fixed request code 0 makes each new post replace the extras
        // of the previous pending intent. FLAG_IMMUTABLE is added from M onward.
        var flags = PendingIntent.FLAG_UPDATE_CURRENT
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags = flags or PendingIntent.FLAG_IMMUTABLE
        }
        val pendingIntent = PendingIntent.getActivity(context, 0, intent, flags)
        val builder = NotificationCompat.Builder(context, appName)
            .setSmallIcon(R.drawable.ic_notification_main)
            .setContentTitle(title)
            .setContentText(message)
            .setStyle(NotificationCompat.BigTextStyle().bigText(message))
            .setAutoCancel(true)
            .setContentIntent(pendingIntent)
        if (timeStamp.isNotEmpty()) {
            builder.setSubText(timeStamp)
        }
        // The id is always version (1), so a new notification replaces the one already shown
        // instead of stacking.
        manager.notify(version, builder.build())
    }
}
