/*
 * Posted to the UI thread by ActivityPercentageConsumer, it dismisses that consumer's fragment
 * progress dialog.
 */
package app.garvovia.ui

class ActivityPercentageUpdateRunnable constructor(val consumer: ActivityPercentageConsumer) : Runnable {
    override fun run() {
        consumer.fragment.dismissProgressDialog()
    }
}
