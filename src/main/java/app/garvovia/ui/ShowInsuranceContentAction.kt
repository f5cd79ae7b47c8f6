/*
 * Posts to the host activity's UI thread a swap that hides the progress bar and shows the
 * insurance layout.
 */
package app.garvovia.ui

import android.view.View
import io.reactivex.functions.Action

class ShowInsuranceContentAction(val owner: HomeInsuranceFragment) : Action {
    override fun run() {
        HomeInsuranceFragment.hostActivity.runOnUiThread {
            owner.progressBar.visibility = View.GONE
            owner.homeInsuranceLayout.visibility = View.VISIBLE
        }
    }
}
