/*
 * Copies realtor_slug and user_id from the OTP activity's checkUserExistanceResponse into AppUtils
 * and stores the slug as savedPassword; nothing changes when the response is null.
 */
package app.otp

import app.base.AppUtils
import com.melnerex.zalvarix.presentation.password.enter_otp.EmailOTPActivity

class OtpRealtorSlugUpdater(private val parent: EmailOTPActivity) : Runnable {

    override fun run() {
        if (parent.checkUserExistanceResponse != null) {
            AppUtils.realtorSlug = parent.checkUserExistanceResponse!!.realtor_slug
            parent.savedPassword = AppUtils.realtorSlug
            AppUtils.userId = parent.checkUserExistanceResponse!!.user_id
        }
    }
}
