/*
 * Expands or collapses the nested list inside a category row. The arrow icon points up while the
 * list is visible and down while it is hidden.
 */
package app.pros.ui

import android.view.View
import com.zalvarix.realtyonegroup.R

class ExpandToggleListener(private val viewHolder: ProsCategoryAdapter.ProsCategoryViewHolder) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Only VISIBLE counts as expanded. A list that is GONE or INVISIBLE becomes visible on the
        // next tap. rvAdd must exist in the binding, or the !! throws.
        if (viewHolder.binding?.rvAdd!!.visibility == View.VISIBLE) {
            viewHolder.binding?.ivEnd?.setBackgroundResource(R.drawable.ic_down_arrow)
            viewHolder.binding?.rvAdd!!.visibility = View.GONE
        } else {
            viewHolder.binding?.ivEnd?.setBackgroundResource(R.drawable.ic_arrow_up)
            viewHolder.binding?.rvAdd!!.visibility = View.VISIBLE
        }
    }
}
