/*
 * Invoking this no-argument function calls the launcher of the callback's activity, passing that
 * same activity to launch.
 */
package app.documents

import com.melnerex.zalvarix.presentation.documents.AddDocumentsActivity

class AddDocumentsRetryAction(val owner: AddDocumentsActivity.RetryCallback) : () -> Unit {
    override fun invoke() {
        owner.activity.launcher.launch(owner.activity)
    }
}
