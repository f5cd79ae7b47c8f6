/*
 * Hides the owning fragment's agent-loading progress, then passes the error to its handler.
 */
package app.registration

internal class FailureRunnable(private val holder: ThrowableUiConsumer, private val error: Throwable) : Runnable {

    override fun run() {
        holder.owner.hideAgentProgress()
        AgentManuallyFragment.handleError(holder.owner, error)
    }
}
