package app.home.screen

import io.reactivex.functions.Consumer

/**
 * Used as the onError handler so a failed request leaves the screen unchanged.
 */
object ErrorIgnoringConsumer : Consumer<Throwable> {

    // Errors of the appointment details request are ignored.
    override fun accept(e: Throwable?) {
        // The cast throws on a non-Throwable. Otherwise the error is swallowed.
        e as Throwable
    }
}
