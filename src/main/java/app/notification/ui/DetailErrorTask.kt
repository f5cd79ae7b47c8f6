/*
 * On the UI thread, closes the detail screen's progress dialog, then passes the throwable to the
 * activity's showError.
 */
package app.notification.ui

import com.melnerex.zalvarix.presentation.notification.RealtorNotificationDetailActivity

internal class DetailErrorTask(
  private val callback: RealtorNotificationDetailActivity,
  private val throwable: Throwable
) : Runnable {
  override fun run() {
    callback.dismissProgressDialog()
    RealtorNotificationDetailActivity.showError(callback, throwable)
  }
}
