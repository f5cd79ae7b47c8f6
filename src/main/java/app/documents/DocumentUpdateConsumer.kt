/*
 * Stores each updated document on the edit activity, then posts DocumentResultRunnable to the UI
 * thread to return it as the result.
 */
package app.documents

import com.melnerex.zalvarix.model.document.recent_document.DocumentResultModel
import com.melnerex.zalvarix.presentation.documents.EditDocumentActivity
import io.reactivex.functions.Consumer

class DocumentUpdateConsumer(val activity: EditDocumentActivity) : Consumer<DocumentResultModel> {

    override fun accept(t: DocumentResultModel) {

        activity.updateDocument = t

        activity.runOnUiThread(DocumentResultRunnable(this))
    }
}
