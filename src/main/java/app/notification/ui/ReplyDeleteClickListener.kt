/*
 * Passes the bound reply's id, as a string, to the adapter's delete handler when the delete icon
 * is clicked.
 */
package app.notification.ui

import android.view.View
import com.melnerex.zalvarix.model.notification.Reply

class ReplyDeleteClickListener(private val adapter: ReplyAdapter?, private val reply: Reply?) : View.OnClickListener {
    override fun onClick(view: View) {
        adapter!!.deleteHandler!!.deleteReply(reply!!.id.toString())
    }
}
