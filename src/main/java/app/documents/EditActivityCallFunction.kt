/*
 * Function object that calls proceed on the captured edit activity when invoked.
 */
package app.documents

import com.melnerex.zalvarix.presentation.documents.EditDocumentActivity

class EditActivityCallFunction (
        private val activity: EditDocumentActivity
) : () -> Unit {
    override fun invoke() {
        activity.proceed()
    }
}
