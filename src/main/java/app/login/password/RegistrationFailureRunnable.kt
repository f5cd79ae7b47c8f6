/*
 * Does the same steps as ProfileFailureRunnable, but reads its activity from an ErrorUiDispatcher
 * owner of any type argument.
 */
package app.login.password

import android.util.Log
import com.melnerex.zalvarix.presentation.password.EnterPasswordActivity

internal class RegistrationFailureRunnable(private val owner: ErrorUiDispatcher<*>, private val error: Throwable) : Runnable {
    override fun run() {
        Log.e("ZalvaRix", "on Fail")
        EnterPasswordActivity.showError(owner.activity, error)
        owner.activity.dismissSecondaryProgressDialog()
    }
}
