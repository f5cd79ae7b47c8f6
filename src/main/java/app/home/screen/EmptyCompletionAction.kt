/*
 * An RxJava Action whose run does nothing, so passing it as onComplete ignores completion.
 */
package app.home.screen

import io.reactivex.functions.Action

object EmptyCompletionAction : Action {

    override fun run() {

    }
}
