package app.notification.detail

import com.melnerex.zalvarix.presentation.notification.notification_detail.NotificationDetailActivity
import io.reactivex.functions.Consumer

internal class CommentErrorConsumer(
    val activity: NotificationDetailActivity
) : Consumer<Any> {
    /**
     * Shows the error twice: once from the posted task and once directly on the calling thread.
     */
    override fun accept(together: Any) {
        together as Throwable
        val throwable = together
        activity.runOnUiThread(ShowCommentErrorTask(this, throwable))
        NotificationDetailActivity.handleError(activity, throwable)
    }
}
