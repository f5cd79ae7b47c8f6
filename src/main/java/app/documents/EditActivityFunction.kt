/*
 * When invoked with no arguments, launches the owning Callback's activity launcher and passes the
 * activity itself as input.
 */
package app.documents

import com.melnerex.zalvarix.presentation.documents.EditDocumentActivity

class EditActivityFunction(
        private val owner: EditDocumentActivity.Callback
) : () -> Unit {
    override fun invoke() {
        val activity = owner.activity
        activity.launcher.launch(activity)
    }
}
