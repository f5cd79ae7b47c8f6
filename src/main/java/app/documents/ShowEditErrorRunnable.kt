package app.documents

import com.melnerex.zalvarix.presentation.documents.EditDocumentActivity

class ShowEditErrorRunnable(
        private val owner: EditErrorConsumer2<*>,
        private val error: Throwable
) : Runnable {
    /**
     * Runs on the UI thread; EditErrorConsumer2 posts it.
     */
    override fun run() {
        EditDocumentActivity.showError(owner.activity, error)
    }
}
