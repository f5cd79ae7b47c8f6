/*
 * Handles a failed plain existence lookup by hiding the secondary progress dialog and passing the
 * Throwable to onSubmitError.
 */
package app.auth.user

import com.melnerex.zalvarix.presentation.login_or_signup.LoginorSignUpActivity
import io.reactivex.functions.Consumer

class UserExistenceErrorListener(private val activity: LoginorSignUpActivity) : Consumer<Any?> {
    override fun accept(obj: Any?) {
        val item = obj as Throwable
        activity.dismissSecondaryProgressDialog()
        activity.onSubmitError(item)
    }
}
