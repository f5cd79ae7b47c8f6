/*
 * Receives a user-existence response, stores it on the activity and posts RealtorLookupRunnable to
 * the UI thread. That runnable reads the response back through this callback's activity and slug.
 */
package app.vendor.request

import com.melnerex.zalvarix.model.CheckUserExistanceResponse
import com.melnerex.zalvarix.presentation.category_detail.RealtorCategoryDetailActivity

import io.reactivex.functions.Consumer

class UserExistenceCallback(
    private val _activity: RealtorCategoryDetailActivity,
    val slug: String?
) : Consumer<CheckUserExistanceResponse> {

    val activity get() = _activity

    override fun accept(checkUserExistanceModel: CheckUserExistanceResponse) {
        _activity.checkUserExistanceResponse = checkUserExistanceModel
        _activity.runOnUiThread(RealtorLookupRunnable(this))
    }
}
