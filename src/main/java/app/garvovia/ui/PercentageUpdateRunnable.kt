/*
 * Posted by FragmentPercentageConsumer onto the UI thread, it dismisses that fragment's progress
 * dialog.
 */
package app.garvovia.ui

class PercentageUpdateRunnable(val consumer: FragmentPercentageConsumer) :
    Runnable {
    override fun run() {
        consumer.fragment.dismissProgressDialog()
    }
}
