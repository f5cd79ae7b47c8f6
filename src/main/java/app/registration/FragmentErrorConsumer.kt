/*
 * Shows a failure on the fragment's UI thread through ShowFragmentErrorRunnable; nothing happens
 * while the fragment has no activity.
 */
package app.registration

import io.reactivex.functions.Consumer

class FragmentErrorConsumer(val owner: AgentManuallyFragment) : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        owner.activity?.runOnUiThread {
            ShowFragmentErrorRunnable(this, t).run()
        }
    }
}
