/*
 * Applies a loaded list of recent documents to the fragment. It always hides the recent progress
 * bar and writes the count into the header. It then either fills the adapter and shows the list,
 * or hides the whole recent section when the list is empty.
 */
package app.documents

import android.view.View
import com.zalvarix.realtyonegroup.R
import com.melnerex.zalvarix.model.document.recent_document.DocumentResultModel
import com.melnerex.zalvarix.presentation.documents.DocumentsFragment

class RecentDocumentsUpdater(val outer: DocumentsFragment.RecentDocumentsCallback, val documents: ArrayList<*>) : Runnable {
    override fun run() {
        DocumentsFragment.getRecentProgressBar(outer.fragment).visibility = View.GONE
        outer.fragment.rvRecentDocument.visibility = View.VISIBLE
        // The count is written even for an empty list; for example, 3 documents pass "3" as the
        // format argument of str_recent_dynamic.
        outer.fragment.tvScheduledServices.text = String.format(
                outer.fragment.resources.getString(R.string.str_recent_dynamic),
                documents.size.toString())
        if (documents.size > 0) {
            // The unchecked cast assumes each element is a DocumentResultModel, and
            // recentDocumentAdapter must already exist or !! throws.
            outer.fragment.recentDocumentAdapter!!.setDocuments(documents as ArrayList<DocumentResultModel>)
            outer.fragment.recentDocuments = documents
            DocumentsFragment.getRecentDocumentMainLayout(outer.fragment).visibility = View.VISIBLE
        } else {
            // The list shown a few lines above is hidden again here, so an empty result leaves the
            // recent section fully invisible.
            DocumentsFragment.getRecentProgressBar(outer.fragment).visibility = View.GONE
            outer.fragment.rvRecentDocument.visibility = View.GONE
            DocumentsFragment.getRecentDocumentMainLayout(outer.fragment).visibility = View.GONE
        }
    }
}
