/*
 * Fetches the DAO id for "Default" and stores its string form in the edit activity's folderId.
 */
package app.documents

import app.data.dao.MoveResponseDao
import com.melnerex.zalvarix.presentation.documents.EditDocumentActivity

class LoadDefaultRunnable(
        private val activity: EditDocumentActivity
) : Runnable {
    override fun run() {
        val folder = (activity.moveResponseDao as MoveResponseDao).getId("Default").toString()
        activity.folderId=(folder)
    }
}
