/*
 * Posted by ProfileResponseConsumer after verifyOtp succeeds, it builds a
 * GetUserProfileEmailRequest. The request carries the activity's name, email, phone, address and
 * the current session token. It then shows the main progress dialog and subscribes to
 * getUserProfileByEmail.
 */
package app.otp

import app.base.AppUtils
import com.melnerex.zalvarix.model.user_profile.GetUserProfileEmailRequest
import io.reactivex.functions.Consumer
import io.reactivex.internal.functions.Functions

class UserProfileRequestTask(private val handler: ProfileResponseConsumer) : Runnable {
    override fun run() {
        val activity = handler.activity

        try {
            val userProfileRequestEmail = GetUserProfileEmailRequest(activity.name, "",
                activity.email, activity.phone, activity.address, AppUtils.sessionToken)
            activity.showProgressDialog()
            // OtpStringConsumer receives the result and OtpErrorHandler receives failures;
            // completion and subscription callbacks do nothing.
            activity.userEditProfileViewModel.getUserProfileByEmail(userProfileRequestEmail).subscribe(
                OtpStringConsumer(activity),
                OtpErrorHandler(activity),
                Functions.EMPTY_ACTION, Consumer {
                    return@Consumer
                }
            )
        } catch (e: Exception) {
            // An Exception from building the request or subscribing is printed rather than thrown
            // on the UI thread.
            e.printStackTrace()
        }
    }
}
