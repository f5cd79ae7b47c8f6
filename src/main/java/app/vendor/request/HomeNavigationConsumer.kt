/*
 * Ignores the returned message and posts NavigateHomeRunnable to the UI thread, which opens the
 * home screen.
 */
package app.vendor.request

import io.reactivex.functions.Consumer
import com.melnerex.zalvarix.presentation.category_detail.RealtorCategoryDetailActivity

class HomeNavigationConsumer<T>(val activity: RealtorCategoryDetailActivity) : Consumer<String> {

    override fun accept(message: String) {
        activity.runOnUiThread(NavigateHomeRunnable(this))
    }

}
