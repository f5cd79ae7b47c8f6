/*
 * Runs on the folders error path. It hides the folder progress bar and shows the suggested folder
 * list again without touching its adapter.
 */
package app.documents

import android.view.View
import com.melnerex.zalvarix.presentation.documents.DocumentsFragment

class FolderLoadingHider(val outer: DocumentsFragment.FoldersErrorCallback) : Runnable {
    override fun run() {
        outer.fragment.pbFolder.visibility = View.GONE
        DocumentsFragment.getSuggestedFolderRecyclerView(outer.fragment).visibility = View.VISIBLE
    }
}
