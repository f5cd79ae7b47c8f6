/*
 * Copies realtor_slug and user_id from the fragment's user-existence response into AppUtils, then
 * calls loadDravoLor with the slug.
 */
package app.settings.registration

import android.text.TextUtils
import app.base.AppUtils

class SaveRealtorRunnable(val owner: UserExistenceConsumer) : Runnable {
    override fun run() {
        // A null response leaves AppUtils unchanged.
        owner.fragment.checkUserExistanceResponse?.let { checkUserExistanceResponse ->
            AppUtils.realtorSlug = checkUserExistanceResponse.realtor_slug
            AppUtils.userId = checkUserExistanceResponse.user_id
            // Only a non-empty slug triggers the load.
            if (AppUtils.realtorSlug != null && !TextUtils.isEmpty(AppUtils.realtorSlug))
                owner.fragment.loadDravoLor(AppUtils.realtorSlug)
        }
    }
}
