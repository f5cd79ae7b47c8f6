/*
 * Handles a tap on a task row. It records the row's task id as the activity's selectedName and
 * moves the adapter's highlight to that row. It then enables the proceed button and tints it with
 * the primary_color preference, falling back to dark grey.
 */
package app.vendor.request

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.base.RecyclerItemClickListener.OnItemClickListener
import com.zalvarix.realtyonegroup.R
import com.melnerex.zalvarix.common.AppApplication
import com.melnerex.zalvarix.presentation.category_detail.RequestVendorStep2Activity

class TaskClickListener(private val activity: RequestVendorStep2Activity) : OnItemClickListener {

    override fun onItemClick(view: View, position: Int) {
        // selectedName stores the task id as text, not a display name.
        activity.selectedName = activity.categoryTaskList[position].taskId.toString()

        val adapter = activity.categoryTaskListAdapter
        adapter.let {
            // The old row is redrawn before selectedPosition changes and the new row after, so
            // both update. E.g. moving from 2 to 5 refreshes rows 2 and 5.
            it.notifyItemChanged(it.selectedPosition)
            it.selectedPosition = position
            it.notifyItemChanged(it.selectedPosition)
        }

        activity.findViewById<TextView>(R.id.btnProceed).isEnabled = true

        val tintColorStr = AppApplication.getSharedPref().getString("primary_color", "")!!
        // Fall back to dark grey when the stored color cannot be parsed
        val tintColor = try {
            Color.parseColor(tintColorStr)
        } catch (e: Exception) {
            e.printStackTrace()
            ContextCompat.getColor(activity, R.color.color_dark_grey)
        }
        // A single-color state list gives the button the same tint in every state.
        activity.findViewById<TextView>(R.id.btnProceed)
            .setBackgroundTintList(ColorStateList.valueOf(tintColor))
    }

    override fun onItemLongClick(view: View?, position: Int) {
        // No long click action
    }
}
