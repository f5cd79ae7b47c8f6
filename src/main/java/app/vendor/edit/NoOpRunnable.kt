package app.vendor.edit

import io.reactivex.functions.Action

/**
 * Completion of a county search needs no action.
 */
object NoOpRunnable : Action {
    override fun run() {}
}
