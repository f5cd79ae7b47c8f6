package app.login.password

import app.base.AppUtils
import com.melnerex.zalvarix.presentation.password.EnterPasswordActivity

/**
 * Copies the realtor slug and user id from the existence response into AppUtils; a null response
 * leaves both untouched.
 */
class RealtorSlugUpdater(private val parent: EnterPasswordActivity.CheckUserCallback) : Runnable {
        override fun run() {
            if (parent.outer.checkUserExistanceResponse != null) {
                AppUtils.realtorSlug = parent.outer.checkUserExistanceResponse!!.realtor_slug
                // The saved password is set to the realtor slug, not to any typed password.
                parent.outer.savedPassword = AppUtils.realtorSlug
                AppUtils.userId = parent.outer.checkUserExistanceResponse!!.user_id
            }
        }
    }
