/*
 * Stores a user-existence result on the activity, casting it to CheckUserExistanceResponse, then
 * posts BrandExistNavigateTask to the UI thread. A value of any other type fails the cast with a
 * ClassCastException.
 */
package app.auth.user

import com.melnerex.zalvarix.model.CheckUserExistanceResponse
import com.melnerex.zalvarix.presentation.login_or_signup.LoginorSignUpActivity
import io.reactivex.functions.Consumer

class UserExistResultHandler(val activity: LoginorSignUpActivity) : Consumer<Any> {
    @Throws(Exception::class)
    override fun accept(response: Any) {
        activity.checkUserExistanceResponse = (response as CheckUserExistanceResponse)
        activity.runOnUiThread(BrandExistNavigateTask(this))
    }
}
