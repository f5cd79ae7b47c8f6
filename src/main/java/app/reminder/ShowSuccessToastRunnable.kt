/*
 * Runnable that, when a save response carries a non-empty message, toasts that message and reloads
 * the fragment's reminders with an empty argument; a null response or a blank message does
 * nothing.
 */
package app.reminder

import android.text.TextUtils
import android.widget.Toast
import com.melnerex.zalvarix.model.reminder_new.SetReminderResponse
import com.melnerex.zalvarix.presentation.reminder.ReminderNewFragment

internal class ShowSuccessToastRunnable(private val owner: ReminderNewFragment, private val response: SetReminderResponse?) : Runnable {
    override fun run() {
        if (response?.message != null && !TextUtils.isEmpty(response?.message)) {
            Toast.makeText(owner.requireContext(), response?.message, Toast.LENGTH_SHORT).show()
            owner.loadReminders("")
        }
    }
}
