/*
 * Stores the received task list on the activity, then posts StepContinueRunnable, which reads that
 * list, to the UI thread.
 */
package app.vendor.request

import com.melnerex.zalvarix.model.home.CategoryTask
import com.melnerex.zalvarix.presentation.category_detail.RequestVendorStep1Activity
import io.reactivex.functions.Consumer

class TaskListConsumer(val activity: RequestVendorStep1Activity, val category: String) :
    Consumer<Any> {

    @Throws(Exception::class)
    override fun accept(it: Any) {
        // The item must be an ArrayList or this throws; element types go unchecked.
        activity.categoryTasks = it as ArrayList<CategoryTask>
        activity.runOnUiThread(StepContinueRunnable(this))
    }
}
