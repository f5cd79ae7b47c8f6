/*
 * Toggles the expansion flag of the model under a clicked header and redraws that row; it scrolls
 * to the row when it is the last one, then logs the position.
 */
package app.base

import android.util.Log
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.currentproject.CurrentProjectAdapter
import com.melnerex.zalvarix.model.home.CurrentProject

class ExpandClickListener(private val adapter: CategoryAdapter<*, *, *, *>,
                          private val holder: CategoryAdapter.BaseHeaderViewHolder) : View.OnClickListener {
    override fun onClick(view: View?) {
        // The position is read at click time, so it matches where the row is now.
        val pos = holder.adapterPosition
        val model = adapter.mExpandableList[pos]
        model.isExpanded = !model.isExpanded
        adapter.notifyItemChanged(pos)
        // Only the last entry scrolls; with four models, clicking position 3 brings its expanded
        // row into view.
        if (pos == adapter.mExpandableList.lastIndex) {
            val recyclerView: RecyclerView? = adapter.recyclerView
            // With no RecyclerView attached, the scroll is skipped.
            recyclerView?.smoothScrollToPosition(pos)
        }
        // the click is only handled for current projects
        adapter as CurrentProjectAdapter
        val expandableViewHolder = holder as CurrentProjectAdapter.HeaderViewHolder
        val expandableType = model as CurrentProject
        Log.d(adapter.TAG, "Clicked @ $pos")

    }
}
