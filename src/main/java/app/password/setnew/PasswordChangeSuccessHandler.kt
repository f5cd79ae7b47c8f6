/*
 * Success callback for the new-password flow: it hides the secondary progress dialog and posts
 * navigation to PasswordChangedActivity on the UI thread.
 */
package app.password.setnew

import com.melnerex.zalvarix.model.requestEmailOTP.RequestEmailOTPResponse
import com.melnerex.zalvarix.presentation.password.set_new_password.SetNewPasswordActivity
import io.reactivex.functions.Consumer

class PasswordChangeSuccessHandler(val activity: SetNewPasswordActivity) : Consumer<Any> 
{
    override fun accept(o: Any?)
    {
        val response = o as RequestEmailOTPResponse
        activity.dismissSecondaryProgressDialog()
        activity.runOnUiThread(NavigatePasswordChangedRunnable(this))
    }
}
