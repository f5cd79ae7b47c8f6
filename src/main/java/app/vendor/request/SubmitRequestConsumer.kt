/*
 * Success callback that ignores the returned message and posts ShowSubmittedRequestRunnable to the
 * UI thread.
 */
package app.vendor.request

import io.reactivex.functions.Consumer
import com.melnerex.zalvarix.presentation.category_detail.CategoryDetailActivity

class SubmitRequestConsumer<T>(val activity: CategoryDetailActivity) : Consumer<String> {

    override fun accept(message: String) {
        activity.runOnUiThread(ShowSubmittedRequestRunnable(this))
    }
}
