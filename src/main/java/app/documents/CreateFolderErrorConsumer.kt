/*
 * Forwards each error to the owner's emitter, throwing NullPointerException if that emitter is
 * null.
 */
package app.documents

import io.reactivex.functions.Consumer

internal class CreateFolderErrorConsumer(private val owner: CreateFolderSubscriber) : Consumer<Throwable> {

    @Throws(Exception::class)
    override fun accept(throwable: Throwable) {
        owner.emitter!!.onError(throwable)
    }
}
