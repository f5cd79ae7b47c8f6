package app.documents

import com.melnerex.zalvarix.presentation.documents.EditDocumentActivity

class ShowEditErrorRunnable(
        private val owner: DocumentUpdateErrorConsumer<*>,
        private val error: Throwable
) : Runnable {
    /**
     * Runs on the UI thread; DocumentUpdateErrorConsumer posts it.
     */
    override fun run() {
        EditDocumentActivity.showError(owner.activity, error)
    }
}
