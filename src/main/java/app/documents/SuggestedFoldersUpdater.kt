/*
 * Shows the suggested folders once folder data has arrived. It reveals the view-all link and the
 * list, hides the folder progress bar and attaches an adapter with nested scrolling turned off.
 */
package app.documents

import android.view.View
import com.melnerex.zalvarix.presentation.documents.DocumentsFragment

class SuggestedFoldersUpdater(val outer: DocumentsFragment.FoldersCallback) : Runnable {
    override fun run() {
        outer.fragment.tvViewAll.visibility = View.VISIBLE
        outer.fragment.pbFolder.visibility = View.GONE
        DocumentsFragment.getSuggestedFolderRecyclerView(outer.fragment).visibility = View.VISIBLE
        // A new adapter is built only when folderResponse and its data are non-null and data is
        // non-empty. Otherwise the earlier suggestedFolderAdapter, which may be null, is attached
        // below.
        if (outer.fragment.folderResponse != null && outer.fragment.folderResponse!!.data != null && outer.fragment.folderResponse!!.data!!.size > 0) {
            outer.fragment.suggestedFolderAdapter = SuggestedFoldersAdapter(
                outer.fragment.requireContext(),
                outer.fragment.folderResponse!!.data!!, outer.fragment
            )
        }
        DocumentsFragment.getSuggestedFolderRecyclerView(outer.fragment).adapter =
            outer.fragment.suggestedFolderAdapter
        DocumentsFragment.getSuggestedFolderRecyclerView(outer.fragment).isNestedScrollingEnabled =
            false
    }
}
