package app.documents

import app.documents.DocumentRepository.Call.EmitterSource

/**
 * Casts the item to Throwable and passes it to the source's emitter.
 */
class ErrorConsumer<T>(
        private val parent: EmitterSource
) : c1.a.p.b<T> {
    override fun accept(t: T) {
        val throwable = t as Throwable
        (parent.emitter as c1.a.q.e.b.b.a).c(throwable)
    }
}
