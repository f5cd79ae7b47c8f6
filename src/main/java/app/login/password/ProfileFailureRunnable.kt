/*
 * Runs on the UI thread for ProfileErrorConsumer: it logs, shows the error on the owner's
 * activity, then dismisses its progress dialog.
 */
package app.login.password

import android.util.Log
import com.melnerex.zalvarix.presentation.password.EnterPasswordActivity

internal class ProfileFailureRunnable(private val owner: ProfileErrorConsumer, private val error: Throwable) : Runnable {
    override fun run() {
        Log.e("ZalvaRix", "on Fail")
        EnterPasswordActivity.showError(owner.activity, error)
        owner.activity.dismissSecondaryProgressDialog()
    }
}
