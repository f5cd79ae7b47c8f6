/*
 * A shared Action that does nothing when run, usable as an empty completion callback.
 */
package app.registration

import io.reactivex.functions.Action

object NoOpAction : Action {
    override fun run() {
    }
}
