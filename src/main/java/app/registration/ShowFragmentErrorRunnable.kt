/*
 * Hides the fragment's agent progress indicator, then passes the error to the fragment's static
 * handleError.
 */
package app.registration

class ShowFragmentErrorRunnable(
    private val handler: FragmentErrorConsumer,
    private val error: Throwable
) : Runnable {
    override fun run() {
        handler.owner.hideAgentProgress()
        AgentManuallyFragment.handleError(handler.owner, error)
    }
}
