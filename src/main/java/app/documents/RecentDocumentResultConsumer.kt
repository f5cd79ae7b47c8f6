/*
 * Discards the received value and emits the model given at construction, so subscribers see that
 * fixed model rather than the incoming one.
 */
package app.documents

import com.melnerex.zalvarix.model.document.recent_document.DocumentResultModel
import io.reactivex.functions.Consumer

class RecentDocumentResultConsumer(private val owner: RecentDocumentSubscriber, private val model: DocumentResultModel) :
    Consumer<DocumentResultModel> {

    @Throws(Exception::class)
    override fun accept(sessionModel: DocumentResultModel) {
        owner.emitter!!.onNext(model)
    }

}
