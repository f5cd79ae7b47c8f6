/*
 * Performs the same launch as EditActivityFunction, but reaches the edit activity through its
 * Action owner instead of Callback.
 */
package app.documents

import com.melnerex.zalvarix.presentation.documents.EditDocumentActivity

class EditActivityPreviewFunction(
        private val owner: EditDocumentActivity.Action
) : () -> Unit {
    override fun invoke() {
        val activity = owner.activity
        activity.launcher.launch(activity)
    }
}
