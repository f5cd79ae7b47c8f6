/*
 * Run on the UI thread, it hides the progress bar and shows the home insurance layout.
 */
package app.garvovia.ui

import android.view.View

class ShowInsuranceContentOnErrorRunnable(val owner: InsuranceProviderErrorConsumer<*>) : Runnable {
    override fun run() {
        owner.owner.progressBar.visibility = View.GONE
        owner.owner.homeInsuranceLayout.visibility = View.VISIBLE
    }
}
