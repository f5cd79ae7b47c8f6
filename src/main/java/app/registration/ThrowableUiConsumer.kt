/*
 * Runs FailureRunnable with the error on the fragment's UI thread, and skips it while the fragment
 * has no activity.
 */
package app.registration

import io.reactivex.functions.Consumer

class ThrowableUiConsumer(val owner: AgentManuallyFragment) : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        owner.activity?.runOnUiThread {
            FailureRunnable(this, t).run()
        }
    }
}
