/*
 * Forwards a received Throwable as onError to the EmitterSource's emitter, which must already be
 * set.
 */
package app.documents

import app.documents.DocumentRepository.Call.EmitterSource

class ErrorConsumer<T>(
        private val parent: EmitterSource
) : io.reactivex.functions.Consumer<T> {
    override fun accept(t: T) {
        val throwable = t as Throwable
        parent.emitter!!.onError(throwable)
    }
}
