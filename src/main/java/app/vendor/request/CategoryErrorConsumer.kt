/*
 * On an RxJava error, passes a StepRefreshRunnable built with this consumer to the activity's UI
 * thread.
 */
package app.vendor.request

import com.melnerex.zalvarix.presentation.category_detail.RequestVendorStep1Activity

import io.reactivex.functions.Consumer

class CategoryErrorConsumer (val activity: RequestVendorStep1Activity): Consumer<Throwable> {
    override fun accept(t: Throwable?) {
        activity.runOnUiThread(StepRefreshRunnable(this))
    }
}
