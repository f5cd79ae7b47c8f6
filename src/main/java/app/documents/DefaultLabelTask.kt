/*
 * Looks up the id stored under "Default" through the activity's dao, cast to MoveResponseDao, and
 * saves its string form as defaultCategoryId.
 */
package app.documents

import app.data.dao.MoveResponseDao
import com.melnerex.zalvarix.presentation.documents.AddDocumentsActivity

class DefaultLabelTask(val activity: AddDocumentsActivity) : Runnable {
    override fun run() {
        activity.defaultCategoryId = (activity.dao as MoveResponseDao).getId("Default").toString()
    }
}
