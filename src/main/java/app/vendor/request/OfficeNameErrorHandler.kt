/*
 * Handles a failed office-name stream by logging the throwable's message under the ZalvaRix tag
 * and passing the error to the activity's showError.
 */
package app.vendor.request

import android.util.Log
import com.melnerex.zalvarix.presentation.category_detail.RealtorCategoryDetailActivity

import io.reactivex.functions.Consumer

class OfficeNameErrorHandler(private val activity: RealtorCategoryDetailActivity) : Consumer<Throwable> {

    override fun accept(t: Throwable) {
        val msg = t.message
        Log.e("ZalvaRix", "getOfficeName : $msg")
        RealtorCategoryDetailActivity.showError(activity, t)
    }
}
