/*
 * Chooses which step of the vendor-selection flow to show, based on the activity's
 * categoryTaskList. A non-empty task list moves to step 2, with the progress bar at 50, the step-2
 * label shown, and rlDown hidden. A null or empty list stays on step 1 with the progress bar at
 * 100. Both cases set currentStep before calling setupPager, because setupPager receives that
 * value.
 */
package app.pros.ui

import android.view.View
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import com.zalvarix.realtyonegroup.R
import com.melnerex.zalvarix.presentation.my_pros.VendorSelectionTabActivity

class VendorStepUpdateRunnable(private val holder: VendorListConsumer) : Runnable {
    override fun run() {
        if (holder.activity.categoryTaskList != null && !holder.activity.categoryTaskList!!.isEmpty()) {
            if ((holder.activity.categoryTaskList?.size ?: 0) > 0) {
                holder.activity.currentStep = 2
                holder.activity.findViewById<ProgressBar>(R.id.view_here).progress = 50
                holder.activity.findViewById<TextView>(R.id.tvStep2).visibility = View.VISIBLE
                holder.activity.findViewById<RelativeLayout>(R.id.rlDown).visibility = View.GONE
                // The pager is built from the activity's current step, task list, and category.
                VendorSelectionTabActivity.setupPager(
                    holder.activity,
                    holder.activity.currentStep,
                    holder.activity.categoryTaskList,
                    holder.activity.category
                )
            }
        } else {
            // Reached when categoryTaskList is null or empty. The progress bar is set to 100 here,
            // while step 2 uses 50.
            holder.activity.currentStep = 1
            holder.activity.findViewById<ProgressBar>(R.id.view_here).progress = 100
            VendorSelectionTabActivity.setupPager(
                holder.activity,
                holder.activity.currentStep,
                holder.activity.categoryTaskList,
                holder.activity.category
            )
        }
    }

}
