/*
 * Deletes a reply when clicked. It shows the progress dialog, asks the activity's
 * notificationDetailViewModel to delete by the given id, and subscribes two callbacks: success
 * posts ReplyRemover to the UI thread to drop the reply from the local list, and failure posts
 * CommentErrorRunnable to hide the dialog and show a toast.
 */
package app.notification.ui

import android.view.View
import com.melnerex.zalvarix.model.StringModelResponse
import com.melnerex.zalvarix.presentation.notification.CommentReplyActivity
import io.reactivex.functions.Consumer

internal class CommentDeleteClickListener(private val activity: CommentReplyActivity, private val commentId: String) : View.OnClickListener {
    override fun onClick(view: View) {
        try {
            activity.showProgressDialog()
            val notificationDetailViewModel = activity.notificationDetailViewModel

            notificationDetailViewModel.deleteStringResponse(commentId)
                    .subscribe(object : Consumer<Any> {
                        override fun accept(t: Any) {
                            (t as StringModelResponse).message
                            // The same commentId is the id that ReplyRemover compares against each
                            // reply's id text.
                            activity.runOnUiThread(ReplyRemover(activity, commentId))
                        }
                    }, object : Consumer<Any> {
                        override fun accept(t: Any) {
                            activity.runOnUiThread(CommentErrorRunnable(activity, t as Throwable))
                        }
                    })
        } catch (e: Exception) {
            // Only exceptions thrown while starting the request reach here, so the dialog shown
            // above is hidden at this point.
            activity.dismissProgressDialog()
            e.printStackTrace()
        }
    }
}
