/*
 * Calls deleteAll on the app's notification DAO cast to NotificationDaoImpl; the fragment starts
 * it on a new thread on pull-to-refresh.
 */
package com.melnerex.zalvarix.presentation.notification

import com.melnerex.zalvarix.common.AppApplication

import app.data.dao.NotificationDaoImpl

object RefreshCacheTask : Runnable {
    override fun run() {
        (AppApplication.getNotificationDao() as NotificationDaoImpl).deleteAll()
    }
}
