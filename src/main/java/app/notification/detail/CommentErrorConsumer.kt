package app.notification.detail

import com.melnerex.zalvarix.presentation.notification.notification_detail.NotificationDetailActivity
import io.reactivex.functions.Consumer

internal class CommentErrorConsumer(
    val activity: NotificationDetailActivity
) : Consumer<Any> {
    /**
     * Shows the error once, from the posted task (a second showing would read the spent error body).
     */
    override fun accept(together: Any) {
        together as Throwable
        val throwable = together
        activity.runOnUiThread(ShowCommentErrorTask(this, throwable))
    }
}
