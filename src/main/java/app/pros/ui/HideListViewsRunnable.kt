/*
 * Hides both service sections of the pros fragment. Both views must be present, or the !! throws.
 */
package app.pros.ui

import android.view.View
import com.melnerex.zalvarix.presentation.my_pros.MyProsFragment

class HideListViewsRunnable(private val fragmentListener: MyProsFragment.MoveVendorsCallback) : Runnable {
    override fun run() {
        fragmentListener.fragment.rlServices!!.visibility = View.GONE
        fragmentListener.fragment.rlScheduledService!!.visibility = View.GONE
    }
}
