/*
 * Ignores the value it receives and emits the response captured at construction to the owner's
 * emitter. That emitter must be non-null.
 */
package app.documents

import com.melnerex.zalvarix.model.document.GetFolderResponse
import io.reactivex.functions.Consumer

class GetFolderConsumer(private val owner: GetFolderSubscriber, private val response: GetFolderResponse) :
    Consumer<GetFolderResponse> {

    @Throws(Exception::class)
    override fun accept(sessionModel: GetFolderResponse) {
        owner.emitter!!.onNext(response)
    }

}
