/*
 * Run on the UI thread, it hides the progress bar and shows the content layout.
 */
package app.garvovia.ui

import android.view.View

class ToggleInternetCableRunnable(val owner: UtilitiesListConsumer<*>) : Runnable {
    override fun run() {
        owner.owner.progressBar.visibility = View.GONE
        owner.owner.contentLayout.visibility = View.VISIBLE
    }
}
