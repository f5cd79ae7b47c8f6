/*
 * Runs after a delete succeeds: marks the activity as replied, hides both dialogs, then removes
 * the first reply whose id matches and hands the list to the adapter.
 */
package app.notification.ui

import app.dialog.dialog
import com.melnerex.zalvarix.model.notification.Reply
import com.melnerex.zalvarix.presentation.notification.CommentReplyActivity

internal class ReplyRemover(private val owner: CommentReplyActivity, private val replyId: String) : Runnable {
    override fun run() {
        var index = -1
        owner.isReplied = true
        owner.dismissProgressDialog()
        dialog.dismiss()
        val commentsItem = owner.commentsItem

        // With three replies the loop checks indices 0 to 2; an empty list gives 0..-1, so nothing
        // runs, and null replies skip the search.
        commentsItem.replies?.size?.minus(1)?.let {
            index = it
            for (i in 0..index) {
                val reply = commentsItem.replies!![i]
                if (reply!!.id.toString() == replyId) {
                    (commentsItem.replies as ArrayList<Reply>).removeAt(i)
                    commentsItem.replies = commentsItem.replies as ArrayList<Reply>
                    owner.replyAdapter.setReplies(commentsItem.replies as ArrayList<Reply>)
                    break
                }
            }
        }
    }
}
