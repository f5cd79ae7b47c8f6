/*
 * Runnable for the UI thread that logs a failure, shows the fragment's error toast for the given
 * Throwable and dismisses its progress dialog.
 */
package app.reminder

import android.util.Log
import com.melnerex.zalvarix.presentation.reminder.ReminderNewFragment

internal class ShowFailureRunnable(private val owner: ReminderNewFragment, private val error: Throwable) : Runnable {
    override fun run() {
        Log.e("ZalvaRix", "on Fail")
        owner.showErrorToast(error)
        owner.dismissProgressDialog()
    }
}
