/*
 * Reads the user-existence response that UserExistenceCallback stored on the activity and copies
 * its realtor slug and user id into AppUtils. It then requests concierge assistance with both
 * slugs when the realtor slug is non-empty, and otherwise loads trips from the local database for
 * the callback's slug.
 */
package app.vendor.request

import android.text.TextUtils
import app.base.AppUtils
import com.melnerex.zalvarix.presentation.category_detail.RealtorCategoryDetailActivity

class RealtorLookupRunnable(private val parent: UserExistenceCallback) : Runnable {

    override fun run() {
        val response = parent.activity.checkUserExistanceResponse
        // When no response has been stored, nothing is copied and neither branch runs.
        if (response != null) {
            AppUtils.realtorSlug = response.realtor_slug
            AppUtils.userId = response.user_id
            val realtorSlug = AppUtils.realtorSlug
            if (realtorSlug != null && !TextUtils.isEmpty(realtorSlug)) {
                RealtorCategoryDetailActivity.requestConciergeAssistance(
                    parent.activity,
                    parent.slug,
                    realtorSlug
                )
            } else {
                RealtorCategoryDetailActivity.loadTripsFromLocalDb(parent.activity, parent.slug)
            }
        }
    }
}
