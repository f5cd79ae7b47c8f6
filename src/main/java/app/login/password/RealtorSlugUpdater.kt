/*
 * Copies realtor_slug and user_id from the activity's checkUserExistanceResponse into AppUtils and
 * stores the slug as savedPassword; a null response leaves everything unchanged.
 */
package app.login.password

import app.base.AppUtils
import com.melnerex.zalvarix.presentation.password.EnterPasswordActivity

class RealtorSlugUpdater(private val parent: EnterPasswordActivity) : Runnable {
        override fun run() {
            if (parent.checkUserExistanceResponse != null) {
                AppUtils.realtorSlug = parent.checkUserExistanceResponse!!.realtor_slug
                parent.savedPassword = AppUtils.realtorSlug
                AppUtils.userId = parent.checkUserExistanceResponse!!.user_id
            }
        }
    }
