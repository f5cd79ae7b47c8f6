/*
 * Hides the popular-services progress bar and shows the RecyclerView. When the fragment has
 * vendors, it binds them to a two-column CategoryGridAdapter and then clicks the first cell.
 */
package app.pros.ui

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.melnerex.zalvarix.presentation.my_pros.MyProsFragment
import app.home.CategoryGridAdapter

class ProsGridRevealTask(private val owner: MyProsFragment) : Runnable {
    override fun run() {
        owner.pbPopular.visibility = View.GONE
        owner.rvPopularServices.visibility = View.VISIBLE
        if (owner.vendors.size > 0) {
            owner.rvPopularServices.layoutManager = GridLayoutManager(owner.requireContext(), 2)
            owner.serviceAdapter = CategoryGridAdapter(owner.requireContext(), owner.vendors, owner, owner)
            owner.rvPopularServices.adapter = owner.serviceAdapter
            // The adapter has just been set, so no layout pass may have run yet; the holder for
            // position 0 can then be null, and the click is skipped.
            val viewHolder = owner.rvPopularServices.findViewHolderForAdapterPosition(0)
            viewHolder?.itemView?.performClick()
        }
    }
}
