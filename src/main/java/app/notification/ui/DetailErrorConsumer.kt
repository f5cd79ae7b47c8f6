package app.notification.ui

import com.melnerex.zalvarix.presentation.notification.RealtorNotificationDetailActivity
import io.reactivex.functions.Consumer

/**
 * Error handler that moves error display to the UI thread through ReplyErrorRunnable.
 */
internal class DetailErrorConsumer(val activity: RealtorNotificationDetailActivity) : Consumer<Any> {
    override fun accept(t: Any) {
        activity.runOnUiThread(ReplyErrorRunnable(this, t as Throwable))
    }
}
