/*
 * After the vendors load, hides the progress bar and, only if any vendors exist, shows them in a
 * two-column grid through a new CategoryGridAdapter.
 */
package app.pros.ui

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import app.home.CategoryGridAdapter
import com.melnerex.zalvarix.presentation.my_pros.MyProsFragment

class MyProsGridRunnable(private val listener: MyProsFragment) : Runnable {

    override fun run() {
        listener.pbPopular.visibility = View.GONE
        // With an empty list the RecyclerView keeps whatever layout manager and adapter it already
        // had.
        if (listener.vendors.size > 0) {
            listener.rvPopularServices.layoutManager =
                GridLayoutManager(listener.requireContext(), 2)
            // The fragment is passed for both trailing callback arguments.
            listener.serviceAdapter = CategoryGridAdapter(
                listener.requireContext(), listener.vendors, listener, listener
            )
            listener.rvPopularServices.adapter = listener.serviceAdapter
        }
    }
}
