package app.documents

import android.util.Log
import com.google.gson.Gson
import com.melnerex.zalvarix.model.document.recent_document.DocumentResultModel
import io.reactivex.FlowableEmitter
import io.reactivex.FlowableOnSubscribe

class AllDocumentsSource(
    private val repository: DocumentsViewModel,
    private val documents: ArrayList<DocumentResultModel>?
) :
    FlowableOnSubscribe<ArrayList<DocumentResultModel>> {

    @Throws(Exception::class)
    override fun subscribe(emitter: FlowableEmitter<ArrayList<DocumentResultModel>>) {
        // Database work runs on a new thread; the emitter is never completed and errors are
        // logged and emitted.
        Thread(Runnable {
            val isUserExist = ArrayList<DocumentResultModel>()
            try {
                // The table is cleared first, so after a failed insert it stays empty.
                repository.getRecentDocumentDao().deleteAll()
                Log.e("ZalvaRix", "CategoryListModel::AllDocuments::" + Gson().toJson(documents))
                // A null list throws here after the delete, and the error is emitted.
                documents!!.forEach { repository.getRecentDocumentDao().insertDocument(it) }
                emitter.onNext(documents!!)
            } catch (e: Exception) {
                Log.e("ZalvaRix", "isUserExistData " + e.message)
                emitter.onError(e)
            }
        }).start()
    }
}
