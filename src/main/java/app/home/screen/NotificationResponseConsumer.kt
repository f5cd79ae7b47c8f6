/*
 * Receives a notification response, stores it on the fragment, then posts NotificationUpdateTask
 * to the UI thread. The page and type values are passed along and appear in that task's log line.
 */
package app.home.screen

import com.melnerex.zalvarix.model.notification.NotificationResponse
import com.melnerex.zalvarix.presentation.home.new_home_screen.NewHomeFragment
import io.reactivex.functions.Consumer

class NotificationResponseConsumer(
    val fragment: NewHomeFragment,
    val page: Int,
    val type: String
) : Consumer<Any> {

    override fun accept(t: Any) {
        // An item that is not a NotificationResponse throws ClassCastException here.
        fragment.notificationResponse = t as NotificationResponse
        fragment.activity?.runOnUiThread(NotificationUpdateTask(this))
    }
}
