/*
 * Casts the result of posting a comment to PostCommentsResponse, which throws for any other type.
 * It then hands ClearCommentInputTask to runOnUiThread, which runs it at once on the UI thread and
 * queues it otherwise.
 */
package app.notification.detail

import com.melnerex.zalvarix.model.post_comments.PostCommentsResponse
import com.melnerex.zalvarix.presentation.notification.notification_detail.NotificationDetailActivity
import io.reactivex.functions.Consumer

internal class PostCommentsConsumer(
    val activity: NotificationDetailActivity
) : Consumer<Any> {
    override fun accept(result: Any) {
        result as PostCommentsResponse
        activity.runOnUiThread(ClearCommentInputTask(this))
    }
}
