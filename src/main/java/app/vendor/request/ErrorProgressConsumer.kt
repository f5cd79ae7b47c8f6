/*
 * Error callback that ignores the Throwable and posts HideProgressRunnable to the UI thread, so a
 * failure only closes the progress dialog.
 */
package app.vendor.request

import io.reactivex.functions.Consumer
import com.melnerex.zalvarix.presentation.category_detail.CategoryDetailActivity

/**
 * Error consumer for hiding progress
 */
class ErrorProgressConsumer<T>(val activity: CategoryDetailActivity) : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        activity.runOnUiThread(HideProgressRunnable(this))
    }
}
