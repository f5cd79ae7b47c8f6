/*
 * Handles a reply the server accepted in two stages. First it updates the open comment in memory
 * on the calling thread. Then, on a new thread, it writes the same reply list into the cached
 * broadcast detail and runs ReloadRepliesTask, which posts its view work back to the UI thread.
 */
package app.broadcast.reply

import android.widget.EditText
import com.melnerex.zalvarix.common.AppApplication
import com.melnerex.zalvarix.model.get_user_post_detail.CommentsItem
import com.melnerex.zalvarix.model.notification.Reply
import com.melnerex.zalvarix.presentation.broadcast.BroadcastCommentReplyActivity
import com.zalvarix.realtyonegroup.R
import io.reactivex.functions.Consumer

/**
 * Adds a posted reply to the open comment, clears the input, stores the comment list of the
 * broadcast detail and reloads the replies.
 */
internal class ReplyConsumer(val activity: BroadcastCommentReplyActivity) : Consumer<Reply> {
    override fun accept(reply: Reply) {
        activity.findViewById<EditText>(R.id.edReply).setText("")
        val comment = activity.commentItem!!
        val replies = ArrayList<Reply>()
        // Null entries are dropped while copying, a comment with no replies starts from an empty
        // list, and the new reply always goes last.
        comment.replies?.let { replies.addAll(it.filterNotNull()) }
        replies.add(reply)
        comment.replies = replies
        Thread {
            val dao = AppApplication.getAppDatabase().broadcastActivityDao()
            val stored = dao.getBroadcastDetail(activity.resultsItem.id.toString())
            val comments = stored?.comments
            if (comments != null) {
                for (item in comments) {
                    if (item?.id.toString() == comment.id.toString()) {
                        item?.replies = replies
                        break
                    }
                }
                // The stored list is written back only when the cached detail has comments, but
                // the reload below runs either way.
                dao.updateBDetailComments(comments as ArrayList<CommentsItem>, activity.resultsItem.id.toString())
            }
            ReloadRepliesTask(activity).run()
        }.start()
    }
}
