/*
 * Reads the response that CheckUserExistenceConsumer stored on the fragment, copies realtor_slug
 * and user_id into AppUtils and logs the slug.
 */
package app.dravolor

import android.text.TextUtils
import android.util.Log
import app.base.AppUtils

class SlugFromDbSaver(private val owner: CheckUserExistenceConsumer<*>) : Runnable {
    override fun run() {
        AppUtils.sessionToken = owner.fragment.checkUserExistanceResponse.realtor_slug
        Log.e(
            "ZalvaRix",
            "DravoLorFragment::getRealterSlugFromLocalDB::Global.realtorSlug::" + owner.fragment.checkUserExistanceResponse.realtor_slug
        )
        AppUtils.userName = owner.fragment.checkUserExistanceResponse.user_id
        // TextUtils.isEmpty is also true for null, so a missing slug skips loadProfileDetails.
        if (!TextUtils.isEmpty(AppUtils.sessionToken)) {
            owner.fragment.loadProfileDetails(AppUtils.sessionToken)
        }
    }
}
