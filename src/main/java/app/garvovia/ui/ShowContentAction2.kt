package app.garvovia.ui

import android.view.View
import c1.a.p.Action

class ShowContentAction2(val owner: HomeInsuranceFragment) : Action {
    override fun run() {
        // The action may fire off the main thread, so view changes are posted to hostActivity.
        HomeInsuranceFragment.hostActivity.runOnUiThread {
            owner.getProgressBar().visibility = View.GONE
            owner.getHomeInsuranceLayout().visibility = View.VISIBLE
        }
    }
}
