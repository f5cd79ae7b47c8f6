package app.notification.ui

import com.melnerex.zalvarix.presentation.notification.RealtorNotificationDetailActivity
import io.reactivex.functions.Consumer

/**
 * Reports a failed load on the detail screen; accept may run off the main thread, so the error
 * is shown on the UI thread through ReplyErrorRunnable.
 */
internal class DetailErrorConsumer(val activity: RealtorNotificationDetailActivity) : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        activity.runOnUiThread(ReplyErrorRunnable(this, t))
    }
}
