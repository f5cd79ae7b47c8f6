package app.notification

import android.content.Context

/**
 * Holds fixed notification settings next to the context they were built with.
 */
class NotificationConfig(
    val context: Context
) {
    val version: Int = 1
    val appName: String = "SAMPLEAPP"
    val logTag: String = "FCM_NOTIFICATION_UTILS"
}
