/*
 * Runs on the recent-documents error path and hides the recent progress bar, the recent documents
 * main layout and the recent list of the callback's fragment.
 */
package app.documents

import android.view.View
import com.melnerex.zalvarix.presentation.documents.DocumentsFragment

class DocumentsViewsHider(val outer: DocumentsFragment.RecentDocumentsErrorCallback) : Runnable {
    override fun run() {
        DocumentsFragment.getRecentProgressBar(outer.fragment).visibility = View.GONE
        DocumentsFragment.getRecentDocumentMainLayout(outer.fragment).visibility = View.GONE
        outer.fragment.rvRecentDocument.visibility = View.GONE
    }
}
