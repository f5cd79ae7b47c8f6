/*
 * Action whose run does nothing, for callers that need a no-op.
 */
package app.registration

object NoOpRunnable : io.reactivex.functions.Action {
    override fun run() {}
}
