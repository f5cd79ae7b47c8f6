/*
 * A no-op Action for places that require a completion callback.
 */
package app.documents

import io.reactivex.functions.Action

object EmptyRunnable : Action {
    override fun run() {
        /*do nothing*/
    }
}
