/*
 * Flowable source that saves one document through the view model's dao and then emits that same
 * document to its subscriber.
 */
package app.documents

import android.util.Log
import app.data.dao.RecentDocumentDaoImpl
import com.melnerex.zalvarix.model.document.recent_document.DocumentResultModel
import io.reactivex.FlowableEmitter
import io.reactivex.FlowableOnSubscribe

class DocumentSaveObservable<T : Any>(val daoHolder: DocumentsViewModel, val document: DocumentResultModel?) : FlowableOnSubscribe<DocumentResultModel> {
    override fun subscribe(emitter: FlowableEmitter<DocumentResultModel>) {
        // Stores the document on a background thread, then emits it
        Thread(object : Runnable {
            override fun run() {
                try {
                    (daoHolder.deviceDao as RecentDocumentDaoImpl).insertDocument(document!!)
                    // Only onNext is signalled, so a subscriber sees at most one item and no
                    // completion or error.
                    emitter.onNext(document!!)
                } catch (e: Exception) {
                    Log.e("DocsApp","isUserExistData ${e}")
                }

            }
        }).start()
    }
}
