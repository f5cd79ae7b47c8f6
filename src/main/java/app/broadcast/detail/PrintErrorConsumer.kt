/*
 * Error consumer that casts the item to Throwable and prints its stack trace.
 */
package app.broadcast.detail

import io.reactivex.functions.Consumer

object PrintErrorConsumer : Consumer<Any?> {
    override fun accept(p0: Any?) {
        (p0 as Throwable).printStackTrace()
    }
}
