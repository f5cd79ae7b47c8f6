/*
 * A shared Action that does nothing when run, usable as an empty completion callback.
 */
package app.registration

import io.reactivex.functions.Action

object NoOpAction2 : Action {
    override fun run() {
    }
}
