package app.garvovia.ui

class ConciergeRefreshRunnable(val consumer: PostUtilitiesConsumer2<*>) : Runnable {
    override fun run() {
        // Must run on the UI thread; PostUtilitiesConsumer2 posts it there.
        consumer.owner.dismissProgressDialog()
    }
}
