/*
 * Error callback that posts ErrorHandlerRunnable to the UI thread, which closes the progress
 * dialog and shows the error. It also calls showError itself on the calling thread.
 */
package app.vendor.request

import io.reactivex.functions.Consumer
import com.melnerex.zalvarix.presentation.category_detail.RealtorCategoryDetailActivity

class RealtorErrorConsumer<T>(val activity: RealtorCategoryDetailActivity) : Consumer<Throwable> {
    override fun accept(message: Throwable) {
        activity.runOnUiThread(ErrorHandlerRunnable(this, message))
        RealtorCategoryDetailActivity.showError(activity, message)
    }
}
