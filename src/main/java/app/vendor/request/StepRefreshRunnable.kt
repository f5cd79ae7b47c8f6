/*
 * Closes the progress dialog of its CategoryErrorConsumer's activity.
 */
package app.vendor.request

class StepRefreshRunnable(private val owner: CategoryErrorConsumer): Runnable {

    override fun run() {
        owner.activity.dismissProgressDialog()
    }
}
