package app.vendor.request

import com.melnerex.zalvarix.presentation.category_detail.RealtorCategoryDetailActivity

class OfficeNameConsumer(val activity: RealtorCategoryDetailActivity) : c1.a.p.b<String> {

    override fun accept(name: String) {
        activity.note = name
        activity.runOnUiThread(OfficeNameUpdater(this))
    }
}
