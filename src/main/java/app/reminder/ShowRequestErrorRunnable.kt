/*
 * UI-thread runnable posted by SaveErrorConsumer that logs the failure, then reaches the fragment
 * through the consumer's listener to show the error toast and dismiss the progress dialog.
 */
package app.reminder

import android.util.Log
import com.melnerex.zalvarix.presentation.reminder.ReminderNewFragment

internal class ShowRequestErrorRunnable(private val owner: SetReminderClickListener.SaveErrorConsumer, private val error: Throwable) : Runnable {
    override fun run() {
        Log.e("ZalvaRix", "on Fail")
        owner.listener.fragment.showErrorToast(error)
        owner.listener.fragment.dismissProgressDialog()
    }
}
