/*
 * This is the success consumer for verifyOtp. It ignores the item, hides the secondary dialog, and
 * posts UserProfileRequestTask to fetch the profile.
 */
package app.otp

import com.melnerex.zalvarix.presentation.password.enter_otp.EnterOTPActivity
import io.reactivex.functions.Consumer

class ProfileResponseConsumer(val activity: EnterOTPActivity) : Consumer<Any> {
    @Throws(Exception::class)
    override fun accept(data: Any) {
        activity.dismissSecondaryProgressDialog()
        activity.runOnUiThread(UserProfileRequestTask(this))
    }
}
