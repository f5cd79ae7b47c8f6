package app.garvovia.ui

class ConciergeRefreshRunnable(val consumer: PostElectricUtilitiesConsumer<*>) : Runnable {
    override fun run() {
        // Must run on the UI thread; PostElectricUtilitiesConsumer posts it there.
        consumer.owner.dismissProgressDialog()
    }
}
