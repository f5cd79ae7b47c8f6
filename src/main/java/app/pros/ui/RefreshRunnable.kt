/*
 * Dismisses the progress dialog of the ErrorConsumer's activity and does nothing else.
 */
package app.pros.ui

class RefreshRunnable(private val parent: ErrorConsumer) : Runnable {

    override fun run() {
        parent.activity.dismissProgressDialog()
    }
}
