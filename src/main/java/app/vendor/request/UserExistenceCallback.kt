package app.vendor.request

import com.melnerex.zalvarix.model.CheckUserExistanceResponse
import com.melnerex.zalvarix.presentation.category_detail.RealtorCategoryDetailActivity

class UserExistenceCallback(
    private val _activity: RealtorCategoryDetailActivity,
    val slug: String
) : c1.a.p.b<CheckUserExistanceResponse> {

    val activity get() = _activity

    override fun accept(checkUserExistanceModel: CheckUserExistanceResponse) {
        _activity.checkUserExistenceResponse = checkUserExistanceModel
        _activity.runOnUiThread(RealtorLookupRunnable(this))
    }
}
