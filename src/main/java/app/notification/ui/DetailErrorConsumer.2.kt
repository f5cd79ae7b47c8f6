package app.notification.ui

import com.melnerex.zalvarix.presentation.notification.RealtorNotificationDetailActivity
import io.reactivex.functions.Consumer

/**
 * Reports a failed load on the detail screen; accept may run off the main thread, so UI work is
 * posted.
 */
internal class DetailErrorConsumer2(val activity: RealtorNotificationDetailActivity) : Consumer<Throwable> {
  override fun accept(t: Throwable) {
    // The error is shown twice: once through the posted task and once directly here.
    activity.runOnUiThread(ReplyErrorRunnable(DetailErrorConsumer(activity), t))
    RealtorNotificationDetailActivity.showError(activity, t)
  }
}
