/*
 * On the UI thread, closes the reply activity's progress dialog, then shows an error toast built
 * from the throwable.
 */
package app.notification.ui

import com.melnerex.zalvarix.presentation.notification.CommentReplyActivity

internal class CommentReplyErrorTask(
  private val consumer: CommentReplyErrorConsumer,
  private val throwable: Throwable
) : Runnable {
  override fun run() {
    consumer.activity.dismissProgressDialog()
    CommentReplyActivity.showErrorToast(consumer.activity, throwable)
  }
}
