/*
 * Refreshes the reply views from the activity's in-memory comment rather than from storage. It is
 * run on a background thread after a reply is posted, so the view work inside run is posted to the
 * UI thread.
 */
package app.broadcast.reply

import android.view.View
import android.widget.TextView
import com.melnerex.zalvarix.model.notification.Reply
import com.melnerex.zalvarix.presentation.broadcast.BroadcastCommentReplyActivity
import com.zalvarix.realtyonegroup.R

/**
 * Shows the open comment's current replies, or the "no replies" text when none are left.
 */
internal class ReloadRepliesTask(private val activity: BroadcastCommentReplyActivity) : Runnable {
    override fun run() {
        activity.runOnUiThread {
            activity.dismissProgressDialog()
            val replies = activity.commentItem?.replies
            // A missing reply list is handed over as a new empty list, so the adapter is cleared
            // rather than left showing earlier replies.
            activity.replyAdapter.setReplies((replies ?: ArrayList<Reply>()) as ArrayList<Reply>)
            val hasReplies = !replies.isNullOrEmpty()
            activity.findViewById<TextView>(R.id.tvRepliesTitle).visibility = if (hasReplies) View.VISIBLE else View.GONE
            activity.findViewById<View>(R.id.viewReply).visibility = if (hasReplies) View.VISIBLE else View.GONE
            activity.findViewById<TextView>(R.id.tvNoReplies).visibility = if (hasReplies) View.GONE else View.VISIBLE
        }
    }
}
