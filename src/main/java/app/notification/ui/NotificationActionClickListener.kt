/*
 * Sends a request for one notification when clicked and refreshes the detail screen on success. It
 * shows the progress dialog, calls fetchStringResponse with the notification id, and on success
 * posts DismissAndRefreshRunnable, which closes the shared dialog and reloads the post detail; on
 * failure it posts DetailErrorRunnable, which hides the progress dialog and shows the error.
 */
package app.notification.ui

import android.view.View
import com.melnerex.zalvarix.model.StringModelResponse
import com.melnerex.zalvarix.presentation.notification.RealtorNotificationDetailActivity
import io.reactivex.functions.Consumer

internal class NotificationActionClickListener(private val activity: RealtorNotificationDetailActivity, private val notificationId: String) : View.OnClickListener {
    override fun onClick(view: View) {
        try {
            activity.showProgressDialog()
            val notificationDetailViewModel = activity.notificationDetailViewModel

            notificationDetailViewModel.fetchStringResponse(notificationId)
                    .subscribe(object : Consumer<Any> {
                        override fun accept(t: Any) {
                            (t as StringModelResponse).message
                            activity.runOnUiThread(DismissAndRefreshRunnable(activity))
                        }
                    }, object : Consumer<Any> {
                        override fun accept(t: Any) {
                            activity.runOnUiThread(DetailErrorRunnable(activity, t as Throwable))
                        }
                    })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
