package app.login.password

import android.util.Log

/**
 * Shows the profile-load error on the UI thread and then closes the progress dialog.
 */
internal class ProfileFailureRunnable(private val owner: ProfileErrorConsumer, private val error: Throwable) : Runnable {
    override fun run() {
        Log.e("ZalvaRix", "on Fail")
        owner.activity.showError(error)
        owner.activity.dismissSecondaryProgressDialog()
    }
}
