/*
 * Error consumer for the edit screen that hands the received value to EditErrorHandler on the UI
 * thread.
 */
package app.documents

import com.melnerex.zalvarix.presentation.documents.EditDocumentActivity
import io.reactivex.functions.Consumer

class EditErrorConsumer<T>(val owner: EditDocumentActivity) : Consumer<T> {
    override fun accept(error: T) {
        // The cast throws if the value is not a Throwable.
        owner.runOnUiThread(EditErrorHandler(this, error as Throwable))
    }
}
