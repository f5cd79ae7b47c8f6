/*
 * Error callback that logs the message with the getTripsFromLocalDB prefix and calls showError
 * directly, on whatever thread delivers the error.
 */
package app.vendor.request

import android.util.Log
import io.reactivex.functions.Consumer
import com.melnerex.zalvarix.presentation.category_detail.RealtorCategoryDetailActivity

/**
 * Consumer for handling trips error
 */
class TripsErrorConsumer<T>(val activity: RealtorCategoryDetailActivity) : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        Log.e("ZalvaRix", "getTripsFromLocalDB : " + e.message)
        RealtorCategoryDetailActivity.showError(activity, e)
    }
}
