/*
 * Pushes the DocumentResultModel given at construction into the EmitterSource's emitter. The
 * received value is only cast, which throws if it is another type.
 */
package app.documents

import app.documents.DocumentRepository.Call.EmitterSource
import com.melnerex.zalvarix.model.document.recent_document.DocumentResultModel

class DocumentResultConsumer<T>(
        private val parent: EmitterSource,
        private val model: DocumentResultModel
) : io.reactivex.functions.Consumer<T> {
    override fun accept(t: T) {
        val model: DocumentResultModel = t as DocumentResultModel
        parent.emitter!!.onNext(this.model)
    }
}
