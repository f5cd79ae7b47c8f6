/*
 * Handles a failed terms request: it casts the error to Throwable, hides the secondary progress
 * dialog and passes the error to onSubmitError.
 */
package app.auth.user

import com.melnerex.zalvarix.presentation.login_or_signup.LoginorSignUpActivity
import io.reactivex.functions.Consumer

class TermsErrorListener(private val activity: LoginorSignUpActivity) : Consumer<Any?> {
    override fun accept(obj: Any?) {
        val item = obj as Throwable
        activity.runOnUiThread(EmptyRunnable)
        activity.dismissSecondaryProgressDialog()
        activity.onSubmitError(item)
    }
}
