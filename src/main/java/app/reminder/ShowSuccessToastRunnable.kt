package app.reminder

import android.text.TextUtils
import android.widget.Toast
import com.melnerex.zalvarix.presentation.reminder.ReminderNewFragment

/**
 * Shows the server message and reloads reminders only when the update response carries a non-empty
 * message.
 */
internal class ShowSuccessToastRunnable(private val owner: ReminderNewFragment.UpdateReminderConsumer) : Runnable {
    override fun run() {
        if (owner.response.element?.message != null && !TextUtils.isEmpty(owner.response.element?.message)) {
            Toast.makeText(owner.`this$0`.requireContext(), owner.response.element?.message, Toast.LENGTH_SHORT).show()
            owner.`this$0`.loadReminders("")
        }
    }
}
