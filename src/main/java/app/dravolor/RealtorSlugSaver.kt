/*
 * Copies realtor_slug and user_id from the activity's check-user response into AppUtils and, when
 * the slug is non-empty, calls loadProfile with it.
 */
package app.dravolor

import android.text.TextUtils
import app.base.AppUtils
import com.melnerex.zalvarix.presentation.realtor_profile.DravoLorActivity

class RealtorSlugSaver(private val owner: DravoLorActivity.CheckUserHandler) :
    Runnable {
    override fun run() {
        AppUtils.sessionToken =
            owner.activity.checkUserExistanceResponse.realtor_slug
        AppUtils.userName =
            owner.activity.checkUserExistanceResponse.user_id
        if (!TextUtils.isEmpty(AppUtils.sessionToken)) {
            owner.activity.loadProfile(AppUtils.sessionToken)
        }
    }
}
