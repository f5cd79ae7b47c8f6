/*
 * Success consumer for the edit screen that stores the received model on the activity, then posts
 * EditResultFinisher to the UI thread.
 */
package app.documents

import com.melnerex.zalvarix.model.document.recent_document.DocumentResultModel
import com.melnerex.zalvarix.presentation.documents.EditDocumentActivity
import io.reactivex.functions.Consumer

class EditModelConsumer<T>(val owner: EditDocumentActivity) : Consumer<T> {
    override fun accept(model: T) {
        // This must be set before posting, because EditResultFinisher reads updateDocument into
        // the result intent.
        owner.updateDocument = model as DocumentResultModel
        owner.runOnUiThread(EditResultFinisher(this))
    }
}
