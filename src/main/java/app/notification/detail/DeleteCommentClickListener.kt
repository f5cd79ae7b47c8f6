/*
 * Deletes one comment when clicked. It shows the progress dialog, subscribes to
 * fetchStringResponse for the comment id, and then posts either DismissDialogAndRefreshTask on
 * success or HideProgressAndShowErrorTask on error to the UI thread.
 */
package app.notification.detail

import android.view.View
import com.melnerex.zalvarix.model.StringModelResponse
import com.melnerex.zalvarix.presentation.notification.notification_detail.NotificationDetailActivity
import io.reactivex.functions.Consumer

internal class DeleteCommentClickListener(
    private val activity: NotificationDetailActivity,
    private val commentId: String
) : View.OnClickListener {
    override fun onClick(v: View) {
        try {
            activity.showProgressDialog()
            // A null result throws a NullPointerException at the !!, which the catch below prints.
            // Errors emitted later do not reach that catch; they go to the second consumer.
            activity.notificationDetailViewModel.fetchStringResponse(commentId)!!.subscribe(
                Consumer<Any> {
                    it as StringModelResponse
                    val message = it.message
                    activity.runOnUiThread(DismissDialogAndRefreshTask(activity))
                },
                Consumer<Any> {
                    it as Throwable
                    activity.runOnUiThread(HideProgressAndShowErrorTask(activity, it))
                }
            )
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }
}
