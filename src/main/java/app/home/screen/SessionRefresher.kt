/*
 * A Runnable that calls deleteAll on the notification DAO obtained from AppApplication.
 */
package app.home.screen

import com.melnerex.zalvarix.common.AppApplication

object SessionRefresher : Runnable {
    override fun run() {
        AppApplication.getNotificationDao().deleteAll()
    }
}
