package app.otp

import app.base.AppUtils
import com.melnerex.zalvarix.presentation.password.enter_otp.EmailOTPActivity

/**
 * Same update as the password flow: slug and user id go to AppUtils, and the saved password
 * becomes the slug.
 */
class OtpRealtorSlugUpdater(private val parent: EmailOTPActivity.CheckUserCallback) : Runnable {

    override fun run() {
        if (parent.outer.checkUserExistanceResponse != null) {
            AppUtils.realtorSlug = parent.outer.checkUserExistanceResponse!!.realtor_slug
            parent.outer.savedPassword = AppUtils.realtorSlug
            AppUtils.userId = parent.outer.checkUserExistanceResponse!!.user_id
        }
    }
}
