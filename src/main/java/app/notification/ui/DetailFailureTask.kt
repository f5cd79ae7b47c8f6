/*
 * Closes the detail screen's progress dialog, then reports the throwable through showError, the
 * same steps as DetailErrorTask.
 */
package app.notification.ui

import com.melnerex.zalvarix.presentation.notification.RealtorNotificationDetailActivity

internal class DetailFailureTask(
  private val callback: RealtorNotificationDetailActivity,
  private val throwable: Throwable
) : Runnable {
  override fun run() {
    callback.dismissProgressDialog()
    RealtorNotificationDetailActivity.showError(callback, throwable)
  }
}
