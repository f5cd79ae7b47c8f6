package app.login.password

import android.util.Log

/**
 * Shows the registration error on the UI thread and then closes the progress dialog.
 */
internal class RegistrationFailureRunnable(private val owner: RegistrationErrorConsumer, private val error: Throwable) : Runnable {
    override fun run() {
        Log.e("ZalvaRix", "on Fail")
        owner.activity.showError(error)
        owner.activity.dismissSecondaryProgressDialog()
    }
}
