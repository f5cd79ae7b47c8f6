package app.broadcast.reply

import android.view.View
import app.dialog.dialog
import com.melnerex.zalvarix.presentation.broadcast.BroadcastCommentReplyActivity

/**
 * The delete dialog's positive choice: deletes the reply on the server, then removes it from the
 * stored broadcast detail and reloads the list.
 */
internal class ReplyClickListener(
    private val activity: BroadcastCommentReplyActivity,
    private val replyId: String
) : View.OnClickListener {
    override fun onClick(view: View) {
        // Closes the shared confirmation dialog before the request starts.
        dialog.dismiss()
        activity.showProgressDialog()
        activity.notificationDetailViewModel.deleteStringResponse(replyId)
            .subscribe({
                // The follow-up runs on its own thread, not on the thread that delivered the
                // response.
                Thread(CommentReplyDeleteTask(activity, replyId)).start()
            }, ErrorConsumer(activity))
    }
}
