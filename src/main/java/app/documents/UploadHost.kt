package app.documents

import com.melnerex.zalvarix.model.document.recent_document.DocumentResultModel
import com.melnerex.zalvarix.presentation.documents.AddDocumentsActivity
import io.reactivex.functions.Consumer

/**
 * Receives the uploaded document; it keeps it on the activity and finishes the screen on the UI
 * thread through UploadSuccessHandler.
 */
class UploadHost(val activity: AddDocumentsActivity) : Consumer<DocumentResultModel> {
    override fun accept(document: DocumentResultModel) {
        // Set before the runnable is posted, so UploadSuccessHandler finds the document in place
        // when it runs.
        activity.documentResultModel = document
        activity.runOnUiThread(UploadSuccessHandler(this))
    }
}
