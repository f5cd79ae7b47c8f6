package app.broadcast.reply

import com.melnerex.zalvarix.presentation.broadcast.BroadcastCommentReplyActivity
import io.reactivex.functions.Consumer

/**
 * Hides the progress dialog and shows the error of a failed reply call.
 */
internal class ErrorConsumer(val activity: BroadcastCommentReplyActivity) : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        // accept may run off the main thread, so dialog and error handling are posted to the UI
        // thread.
        activity.runOnUiThread {
            activity.dismissProgressDialog()
            BroadcastCommentReplyActivity.showError(activity, t)
        }
    }
}
