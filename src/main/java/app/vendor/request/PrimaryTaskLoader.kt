/*
 * Loads the saved locations from the location DAO into the activity's vendorTypes on whatever
 * thread runs it, then posts EmptyRunnable, whose run does nothing, to the UI thread.
 */
package app.vendor.request

import com.melnerex.zalvarix.common.AppApplication
import com.melnerex.zalvarix.presentation.category_detail.RealtorCategoryDetailActivity

class PrimaryTaskLoader(private val activity: RealtorCategoryDetailActivity) : Runnable {

    object EmptyRunnable : Runnable {
        override fun run() {}

    }

    override fun run() {
        activity.vendorTypes = AppApplication.locationDao.locations
        activity.runOnUiThread(EmptyRunnable)
    }
}
