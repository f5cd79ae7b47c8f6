/*
 * Singleton Runnable that calls deleteAll on the app-wide notification DAO, so it can be handed to
 * a background Thread.
 */
package com.melnerex.zalvarix.presentation.notification.notification_new

import app.data.dao.NotificationDaoImpl
import com.melnerex.zalvarix.common.AppApplication

object ClearCacheTask:Runnable {
    override fun run() {
        (AppApplication.notificationDao as NotificationDaoImpl).deleteAll()
    }
}
