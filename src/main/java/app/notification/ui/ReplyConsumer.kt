/*
 * Success callback for sending a reply: casts the result to Reply and posts ReplyAddRunnable so
 * the list and views change on the UI thread.
 */
package app.notification.ui

import com.melnerex.zalvarix.model.notification.Reply
import com.melnerex.zalvarix.presentation.notification.CommentReplyActivity
import io.reactivex.functions.Consumer

internal class ReplyConsumer(val activity: CommentReplyActivity) : Consumer<Any> {
    override fun accept(t: Any) {
        val reply = t as Reply
        activity.runOnUiThread(ReplyAddRunnable(this, reply))
    }
}
