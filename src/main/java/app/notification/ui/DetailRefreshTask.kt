/*
 * Only closes the detail screen's progress dialog; it shows no message and changes no other view.
 */
package app.notification.ui

import com.melnerex.zalvarix.presentation.notification.RealtorNotificationDetailActivity

internal class DetailRefreshTask(private val callback: RealtorNotificationDetailActivity) : Runnable {
  override fun run() {
    callback.dismissProgressDialog()
  }
}
