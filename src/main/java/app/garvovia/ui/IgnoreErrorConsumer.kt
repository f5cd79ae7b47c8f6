package app.garvovia.ui

import io.reactivex.functions.Consumer

/**
 * Error consumer that ignores errors.
 */
object IgnoreErrorConsumer : Consumer<Any?> {
    override fun accept(error: Any?) {
        // The cast throws if a non-Throwable arrives; otherwise the error is dropped.
        val throwable = error as Throwable
    }
}
