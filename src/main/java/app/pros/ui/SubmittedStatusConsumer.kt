/*
 * Receives the submitted-status result, stores it on the activity, then posts
 * CategoryDetailNavigator to the UI thread, where it reads that stored value.
 */
package app.pros.ui

import com.melnerex.zalvarix.model.vendor_category.IsAlreadySubmittedResponse
import com.melnerex.zalvarix.presentation.my_pros.VendorSelectionTabActivity
import io.reactivex.functions.Consumer

class SubmittedStatusConsumer(val activity: VendorSelectionTabActivity) : Consumer<Any> {
    override fun accept(o: Any) {
        // Any other payload type throws here before anything is posted.
        activity.submittedStatus = o as IsAlreadySubmittedResponse
        activity.runOnUiThread(CategoryDetailNavigator(this))
    }
}
