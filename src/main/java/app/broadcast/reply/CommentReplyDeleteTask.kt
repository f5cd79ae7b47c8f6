/*
 * Runs off the UI thread because it reads and writes the database. It removes the reply with
 * replyId from the open comment's reply list, then copies that list into the matching comment of
 * the post loaded from the database. It saves the updated comments and then, from the UI thread,
 * starts ReloadRepliesTask on a new thread.
 */
package app.broadcast.reply

import com.melnerex.zalvarix.common.AppApplication
import com.melnerex.zalvarix.model.get_user_post_detail.CommentsItem
import com.melnerex.zalvarix.model.notification.Reply
import com.melnerex.zalvarix.presentation.broadcast.BroadcastCommentReplyActivity

internal class CommentReplyDeleteTask(
    private val activity: BroadcastCommentReplyActivity,
    private val replyId: String
) :
    Runnable {
    override fun run() {
        val db = AppApplication.getAppDatabase().broadcastActivityDao()
        val result = db.getBroadcastDetail(activity.resultsItem.id.toString())

        // commentItem must be set before this task runs; a null value throws here.
        val mCommentsItem: CommentsItem = activity.commentItem!!
        // the comment's own reply list is edited in place
        val replies = mCommentsItem.replies as ArrayList<Reply>

        if (replies.size > 0) {
            // Only the first reply whose id string equals replyId is removed; the break stops the
            // loop before the shifted indices are used.
            for (i in replies.indices) {
                if (replies[i].id!!.toString() == replyId) {
                    replies.removeAt(i)
                    break
                }
            }
        }


        // Comments are matched by the string form of their ids; for example, a commentItem with id
        // 7 matches the stored comment whose id is 7.
        if (result.comments != null && result.comments!!.size > 0) {
            for (j in result.comments!!.indices) {
                if (result.comments!![j]!!.id!!.toString() == activity.commentItem!!.id.toString()) {
                    result.comments!![j]!!.replies = replies
                    break
                }
            }
        }

        // Saves the whole comment list for the post; if comments is null, the cast throws before
        // anything is written.
        AppApplication.getAppDatabase().broadcastActivityDao()
            .updateBDetailComments(result.comments as ArrayList<CommentsItem>, activity.resultsItem.id.toString())


        // The reload is started as a new thread from the UI thread, so it runs after the update
        // above.
        activity.runOnUiThread {
            Thread(ReloadRepliesTask(activity)).start()
        }
    }
}
