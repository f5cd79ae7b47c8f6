/*
 * Stores the received vendor task list on the activity, then posts VendorStepUpdateRunnable to the
 * UI thread with this consumer, through which it reaches the activity.
 */
package app.pros.ui

import com.melnerex.zalvarix.presentation.my_pros.VendorSelectionTabActivity
import io.reactivex.functions.Consumer
import com.melnerex.zalvarix.model.home.CategoryTask

class VendorListConsumer(val activity: VendorSelectionTabActivity) : Consumer<Any> {
    override fun accept(o: Any) {
        // Only the ArrayList type is checked at runtime; the element type is not verified.
        activity.categoryTaskList = o as ArrayList<CategoryTask>
        activity.runOnUiThread(VendorStepUpdateRunnable(this))
    }
}
