/*
 * Error handler for RxJava subscriptions that drops every error, null included.
 */
package app.home.screen

import io.reactivex.functions.Consumer

object DefaultErrorConsumer : Consumer<Throwable?> {

    // Errors are ignored.
    override fun accept(e: Throwable?) {
    }
}
