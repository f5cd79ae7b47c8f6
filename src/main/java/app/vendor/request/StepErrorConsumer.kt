/*
 * Handles a failed step request: posts LoadErrorRunnable to the UI thread, then calls
 * handleFailure on the calling thread.
 */
package app.vendor.request

import com.melnerex.zalvarix.presentation.category_detail.RequestVendorStep1Activity
import io.reactivex.functions.Consumer

class StepErrorConsumer(val activity: RequestVendorStep1Activity) : Consumer<Throwable> {

    @Throws(Exception::class)
    override fun accept(it: Throwable) {
        activity.runOnUiThread(
            LoadErrorRunnable(this, it)
        )
        // Off the UI thread, this may run before the posted runnable.
        activity.handleFailure(it)
    }
}
