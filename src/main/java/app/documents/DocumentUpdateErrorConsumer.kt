/*
 * Rx error callback for document edits. It casts the value to Throwable and shows it through
 * ShowEditErrorRunnable on the UI thread.
 */
package app.documents

import com.melnerex.zalvarix.presentation.documents.EditDocumentActivity

class DocumentUpdateErrorConsumer<T>(
        val activity: EditDocumentActivity
) : io.reactivex.functions.Consumer<T> {
    override fun accept(t: T) {
        val throwable = t as Throwable
        activity.runOnUiThread(ShowEditErrorRunnable(this, throwable))
    }
}
