/*
 * Stores a received office name in the activity's note and posts OfficeNameUpdater to the UI
 * thread to show it.
 */
package app.vendor.request

import com.melnerex.zalvarix.presentation.category_detail.RealtorCategoryDetailActivity

import io.reactivex.functions.Consumer

class OfficeNameConsumer(val activity: RealtorCategoryDetailActivity) : Consumer<String> {

    override fun accept(name: String) {
        activity.note = name
        activity.runOnUiThread(OfficeNameUpdater(this))
    }
}
