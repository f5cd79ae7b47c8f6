/*
 * Adds a newly created reply to the open comment on the UI thread. It marks the activity as
 * replied, appends to commentsItem.replies, shows the replies section, and either hands the
 * updated list to the existing ReplyAdapter or, the first time, creates one and attaches it to
 * rvReplies. For a comment whose replies were null, the list becomes one item and a new adapter is
 * built.
 */
package app.notification.ui

import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.zalvarix.realtyonegroup.R
import com.melnerex.zalvarix.model.notification.Reply

internal class ReplyAddRunnable(private val owner: ReplyConsumer, private val reply: Reply) : Runnable {
    override fun run() {
        owner.activity.isReplied = true
        // The input is cleared before the append. A comment without replies gets an empty list
        // first.
        owner.activity.findViewById<EditText>(R.id.edReply).setText("")
        if (owner.activity.commentsItem.replies == null) owner.activity.commentsItem.replies = ArrayList<Reply>()

        (owner.activity.commentsItem.replies as ArrayList<Reply?>).add(reply)

        owner.activity.setRepliesVisible(true)
        if (owner.activity.replyAdapter != null) {
            owner.activity.replyAdapter.setReplies(owner.activity.commentsItem.replies as ArrayList<Reply>)
            owner.activity.replyAdapter.notifyDataSetChanged()
        }
        else {
            owner.activity.replyAdapter = ReplyAdapter(owner.activity, owner.activity.commentsItem.replies as ArrayList<Reply>, owner.activity)
            val rvReplies = owner.activity.findViewById<RecyclerView>(R.id.rvReplies)
            rvReplies.adapter = owner.activity.replyAdapter
        }
        owner.activity.dismissProgressDialog()

    }
}
