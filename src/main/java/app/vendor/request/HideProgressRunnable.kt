/*
 * Closes the progress dialog for ErrorProgressConsumer on the UI thread.
 */
package app.vendor.request

class HideProgressRunnable(val consumer: ErrorProgressConsumer<*>) : Runnable {
    override fun run() {
        consumer.activity.dismissProgressDialog()
    }
}
