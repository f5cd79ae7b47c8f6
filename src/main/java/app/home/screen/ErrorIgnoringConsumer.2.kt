package app.home.screen

import io.reactivex.functions.Consumer

object ErrorIgnoringConsumer : Consumer<Any> {
    /**
     * The cast throws on a non-Throwable. Otherwise the error is swallowed.
     */
    override fun accept(t: Any) {
        t as Throwable
    }
}
