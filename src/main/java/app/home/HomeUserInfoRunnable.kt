/*
 * Copies the user-existence response into AppUtils, realtor_slug as sessionToken and user_id as
 * userName, and loads categories when that token is non-empty.
 */
package app.home

import android.text.TextUtils
import app.base.AppUtils
import com.melnerex.zalvarix.presentation.home.home_fragment.HomeFragment

class HomeUserInfoRunnable(private val homeFragmentOwner: HomeFragment.UserExistenceHandler) : Runnable {
    override fun run() {
        val userRespo = homeFragmentOwner.fragment.checkUserExistanceResponse

        // A null response leaves AppUtils untouched and loads nothing.
        if (userRespo != null) {
            AppUtils.sessionToken = userRespo.realtor_slug
            AppUtils.userName = userRespo.user_id
            if (!TextUtils.isEmpty(AppUtils.sessionToken)) {
                homeFragmentOwner.fragment.loadCategories(AppUtils.sessionToken)
            }
        }
    }
}
