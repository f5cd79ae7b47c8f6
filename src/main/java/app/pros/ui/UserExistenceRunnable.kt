/*
 * Copies realtor_slug and user_id from the fragment's user existence response into AppUtils'
 * session fields, then loads categories for that slug.
 */
package app.pros.ui

import android.text.TextUtils
import app.base.AppUtils
import com.melnerex.zalvarix.presentation.my_pros.MyProsFragment

class UserExistenceRunnable(val owner: MyProsFragment.UserCheckOwner) : Runnable {
    override fun run() {
        AppUtils.sessionToken = owner.fragment.checkUserExistanceResponse.realtor_slug

        AppUtils.userName = owner.fragment.checkUserExistanceResponse.user_id
        // Skipped when the slug is null or empty.
        if (!TextUtils.isEmpty(AppUtils.sessionToken)) {
            owner.fragment.loadCategoriesByAddress(AppUtils.sessionToken)
        }
    }
}
