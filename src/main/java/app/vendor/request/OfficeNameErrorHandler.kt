package app.vendor.request

import android.util.Log
import com.melnerex.zalvarix.presentation.category_detail.RealtorCategoryDetailActivity

class OfficeNameErrorHandler(private val activity: RealtorCategoryDetailActivity) : c1.a.p.b<Throwable> {

    override fun accept(t: Throwable) {
        val msg = t.message
        Log.e("ZalvaRix", "getOfficeName : $msg")
        RealtorCategoryDetailActivity.showError(activity, t)
    }
}
