package app.documents

import android.util.Log
import com.melnerex.zalvarix.model.document.DocumentCategoryModel
import com.melnerex.zalvarix.model.document.GetFolderResponse
import io.reactivex.FlowableEmitter
import io.reactivex.FlowableOnSubscribe

internal class GetFolderSource(
    private val repository: DocumentsViewModel,
    private val response: GetFolderResponse?
) : FlowableOnSubscribe<GetFolderResponse> {

    @Throws(Exception::class)
    override fun subscribe(emitter: FlowableEmitter<GetFolderResponse>) {
        // Runs on its own thread; exceptions are logged and passed to the subscriber as an error.
        Thread(Runnable {
            val isUserExist = ArrayList<DocumentCategoryModel>()

            try {

                // Categories are replaced wholesale: old rows are deleted before the new ones are
                // inserted.
                repository.getCategoryDao().deleteAllDocumentCategories()
                if (response != null) {
                    if (response.data != null) {
                        response.data.map {
                            repository.getCategoryDao().insert(
                                DocumentCategoryModel(
                                    it[0].toInt(),
                                    it[1]
                                )
                            )
                        }
                    }
                }
                // A null response still clears the table, then throws here, so no value is emitted.
                emitter.onNext(response!!)

            } catch (e: Exception) {
                Log.e("ZalvaRix", "isUserExistData " + e.message)
                emitter.onError(e)
            }
        }).start()
    }
}
