package app.garvovia.ui

import android.view.View
import io.reactivex.functions.Action

/**
 * Action that hides the progress bar and shows the internet/cable layout.
 */
class ProgressHideAction(val owner: InternetCableFragment) : Action {

    override fun run() {
        val activity = owner.activity
        // Null when the fragment is detached; in that case the views are not touched.
        activity?.runOnUiThread {
            owner.progressBar.visibility = View.GONE
            owner.contentLayout.visibility = View.VISIBLE
        }
    }
}
