/*
 * Closes the consumer activity's progress dialog after a submit error.
 */
package app.vendor.request

class HideErrorProgressRunnable(val consumer: SubmitRequestErrorConsumer<*>) : Runnable {
    override fun run() {
        consumer.activity.dismissProgressDialog()
    }
}
