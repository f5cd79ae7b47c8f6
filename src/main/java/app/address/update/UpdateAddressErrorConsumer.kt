/*
 * Passes an Rx error on to the given failure callback, cast to Throwable.
 */
package app.address.update

import io.reactivex.functions.Consumer

class UpdateAddressErrorConsumer<T>(private val onFailure: (Throwable) -> Unit) :
    Consumer<T> {
    override fun accept(t: T) {
        onFailure(t as Throwable)
    }
}
