package app.pros.ui

import android.view.View
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import com.zalvarix.realtyonegroup.R
import com.melnerex.zalvarix.presentation.my_pros.VendorSelectionTabActivity

/**
 * Chooses step 2 at half progress when vendors are already selected; otherwise step 1 with the bar
 * full.
 */
class VendorStepUpdateRunnable(private val holder: VendorListConsumer) : Runnable {
    override fun run() {
        if (holder.activity.selectedVendors != null && !holder.activity.selectedVendors!!.isEmpty()) {
            // A repeat of the non-empty check above, so this branch is always taken.
            if ((holder.activity.selectedVendors?.size ?: 0) > 0) {
                holder.activity.currentStep = 2
                holder.activity.findViewById<ProgressBar>(R.id.view_here).progress = 50
                holder.activity.findViewById<TextView>(R.id.tvStep2).visibility = View.VISIBLE
                holder.activity.findViewById<RelativeLayout>(R.id.rlDown).visibility = View.GONE
                VendorSelectionTabActivity.showStep(
                    holder.activity,
                    holder.activity.currentStep,
                    holder.activity.selectedVendors,
                    holder.activity.selectedCategories
                )
            }
        } else {
            holder.activity.currentStep = 1
            holder.activity.findViewById<ProgressBar>(R.id.view_here).progress = 100
            VendorSelectionTabActivity.showStep(
                holder.activity,
                holder.activity.currentStep,
                holder.activity.selectedVendors,
                holder.activity.selectedCategories
            )
        }
    }

}
