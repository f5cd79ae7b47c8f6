/*
 * Success callback for posting a comment: casts the result to PostCommentsResponse, then posts
 * CommentInputClearer to the UI thread, since accept may run off it and the clearer touches views.
 */
package app.notification.ui

import com.melnerex.zalvarix.model.post_comments.PostCommentsResponse
import com.melnerex.zalvarix.presentation.notification.RealtorNotificationDetailActivity
import io.reactivex.functions.Consumer

internal class CommentPostConsumer(val activity: RealtorNotificationDetailActivity) : Consumer<Any> {
    override fun accept(t: Any) {
        val response = t as PostCommentsResponse
        activity.runOnUiThread(CommentInputClearer(this))
    }
}
