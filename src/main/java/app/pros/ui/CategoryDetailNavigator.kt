/*
 * Runs on the UI thread once the submitted-status response is stored: it hides the progress
 * dialog, then opens CategoryDetailActivity only if the category was already submitted.
 */
package app.pros.ui

import android.content.Intent
import com.melnerex.zalvarix.presentation.category_detail.CategoryDetailActivity

class CategoryDetailNavigator(private val parent: SubmittedStatusConsumer) : Runnable {
    override fun run() {
        // Dismissed first so the dialog closes whether or not navigation follows.
        parent.activity.dismissProgressDialog()
        parent.activity.submittedStatus.is_already_submitted
        if (parent.activity.submittedStatus.is_already_submitted) {
                parent.activity.startActivity(Intent(parent.activity, CategoryDetailActivity::class.java).apply {
                    // Passes the category name and the submitted flag, which is true whenever this
                    // path runs.
                    putExtra("vendor_name_", parent.activity.category.name)
                    putExtra("is_completed", parent.activity.submittedStatus.is_already_submitted)
                }
            )
        }
    }
}
