package app.garvovia.ui

import io.reactivex.functions.Consumer

/**
 * Error handler that hides the progress bar
 * and shows the home insurance layout.
 */
class InsuranceProviderErrorConsumer<T>(val owner: HomeInsuranceFragment) : Consumer<T> {
    /**
     * The value is ignored; any emission, Throwable or not, leads to the same reveal.
     */
    override fun accept(t: T) {
        // Posted through the shared hostActivity, so the layout is revealed on the UI thread even
        // after an error.
        HomeInsuranceFragment.hostActivity.runOnUiThread(ShowInsuranceContentOnErrorRunnable(this))
    }
}
