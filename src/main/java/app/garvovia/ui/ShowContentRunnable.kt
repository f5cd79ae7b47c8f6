/*
 * Runnable that, when run, hides the fragment's progress bar and shows its content.
 */
package app.garvovia.ui

import android.view.View

class ShowContentRunnable(private val fragment: HomeSecurityFragment) : Runnable {
    override fun run() {
        fragment.pbHomeSecurity.visibility = View.GONE
        fragment.rlHomeSecurity.visibility = View.VISIBLE
    }
}
