package app.documents

import app.documents.DocumentRepository.Call.EmitterSource
import com.melnerex.zalvarix.model.document.recent_document.DocumentResultModel

/**
 * Ignores the value it receives and always forwards the model it was built with.
 */
class DocumentResultConsumer<T>(
        private val parent: EmitterSource,
        private val model: DocumentResultModel
) : c1.a.p.b<T> {
    override fun accept(t: T) {
        val model: DocumentResultModel = t as DocumentResultModel
        (parent.emitter as c1.a.q.e.b.b.a).d(this.model)
    }
}
