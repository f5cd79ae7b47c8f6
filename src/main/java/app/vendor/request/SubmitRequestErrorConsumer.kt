package app.vendor.request

import io.reactivex.functions.Consumer
import com.melnerex.zalvarix.presentation.category_detail.CategoryDetailActivity

/**
 * Error consumer for hiding progress in error case
 */
class SubmitRequestErrorConsumer<T>(val activity: CategoryDetailActivity): Consumer<Throwable> {
    /**
     * Like ErrorProgressConsumer, but its runnable references this consumer type instead.
     */
    override fun accept(t: Throwable) {
        // Hiding progress touches views, so it is posted to the UI thread. t is not passed on.
        activity.runOnUiThread(HideErrorProgressRunnable(this))
    }
}
