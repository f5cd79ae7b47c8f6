/*
 * Dismisses the reply screen's progress dialog, then shows the error through
 * ReplyActivity.showError, and it must run on the UI thread.
 */
package app.notification.ui

import com.melnerex.zalvarix.presentation.notification.ReplyActivity

class ReplyPostErrorRunnable(
    private val consumer: ReplyErrorConsumer?,
    private val error: Throwable
) : Runnable {
    override fun run() {
        consumer!!.activity!!.dismissProgressDialog()
        ReplyActivity.showError(consumer.activity!!, error)
    }
}
