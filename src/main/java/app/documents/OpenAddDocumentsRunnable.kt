/*
 * Runs on the UI thread once a folder has been created. It hides the progress bar and starts
 * AddDocumentsActivity for a result, passing the created folder along.
 */
package app.documents

import android.content.Intent
import android.view.View
import android.widget.ProgressBar
import com.zalvarix.realtyonegroup.R
import com.melnerex.zalvarix.presentation.documents.AddDocumentsActivity

internal class OpenAddDocumentsRunnable(private val creator: CreateFolderConsumer) : Runnable {
    override fun run() {
        val progressBar = creator.activity.findViewById<ProgressBar>(R.id.pbAddDocument)
        progressBar.visibility = View.GONE
        val intent = Intent(creator.activity, AddDocumentsActivity::class.java)
        // This extra is the response CreateFolderConsumer stored before posting this runnable.
        intent.putExtra("intent_created_folder", creator.activity.createFolderResponse)
        creator.activity.startActivityForResult(intent, creator.activity.folderRequestCode)
    }

}
