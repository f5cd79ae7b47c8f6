/*
 * Calls deleteAll on the app's notification DAO cast to NotificationDaoImpl; NotificationFragment
 * starts it on a new thread whenever page 1 loads.
 */
package com.melnerex.zalvarix.presentation.notification

import com.melnerex.zalvarix.common.AppApplication

import app.data.dao.NotificationDaoImpl

object CacheClearTask : Runnable {
    override fun run() {
        (AppApplication.getNotificationDao() as NotificationDaoImpl).deleteAll()
    }
}
