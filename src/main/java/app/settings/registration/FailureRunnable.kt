/*
 * Logs the failure, shows the error through the settings fragment, then hides its progress dialog.
 */
package app.settings.registration

import android.util.Log
import com.melnerex.zalvarix.presentation.settings.SettingsFragment

class FailureRunnable(
    val owner: SettingsFragment.ProfileErrorHandler,
    val error: Throwable
) : Runnable {
    override fun run() {
        Log.e("HomeShift", "on Fail")
        owner.fragment.showError(error)
        owner.fragment.dismissProgressDialog()
    }
}
