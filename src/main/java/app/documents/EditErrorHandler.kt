/*
 * Runs on the UI thread after an edit fails. It hides the pbDoc progress view of the consumer's
 * activity, then passes the error to EditDocumentActivity.handleError.
 */
package app.documents

import android.view.View
import com.zalvarix.realtyonegroup.R
import com.melnerex.zalvarix.presentation.documents.EditDocumentActivity

class EditErrorHandler(val owner: EditErrorConsumer<*>, val error: Throwable) :
    Runnable {
    override fun run() {
        owner.owner.findViewById<View>(R.id.pbDoc).visibility = View.GONE
        EditDocumentActivity.handleError(owner.owner, error)
    }
}
