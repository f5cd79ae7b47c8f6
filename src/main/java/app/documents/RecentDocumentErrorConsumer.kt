/*
 * Forwards each error to the owner's emitter; a null emitter throws instead.
 */
package app.documents

import io.reactivex.functions.Consumer

internal class RecentDocumentErrorConsumer(private val owner: RecentDocumentSubscriber) : Consumer<Throwable> {

    @Throws(Exception::class)
    override fun accept(throwable: Throwable) {
        owner.emitter!!.onError(throwable)
    }
}
