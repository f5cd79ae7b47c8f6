/*
 * Runs on the UI thread after TaskListConsumer stores the category tasks, closes the progress
 * dialog and picks the next step.
 */
package app.vendor.request

import android.app.Activity
import android.content.Intent
import com.melnerex.zalvarix.presentation.category_detail.RequestVendorStep2Activity

class StepContinueRunnable(private val holder: TaskListConsumer):Runnable {

    override fun run() {
        holder.activity.dismissProgressDialog()
        // With tasks, Step2 opens for a result tagged 103; with none, this screen finishes with
        // RESULT_OK, an empty sub_category and the current address.
        if (holder.activity.categoryTasks.isNotEmpty()) {
            val intent = Intent(holder.activity, RequestVendorStep2Activity::class.java)
            intent.putExtra("category", holder.category)
            holder.activity.startActivityForResult(intent, 103)
        } else {
            val result = Intent()
            result.putExtra("sub_category", "")
            result.putExtra("address", holder.activity.address)
            holder.activity.setResult(Activity.RESULT_OK, result)
            holder.activity.finish()

        }
    }
}
