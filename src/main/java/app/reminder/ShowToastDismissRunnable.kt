/*
 * Success runnable posted by SaveConsumer that reads the response the consumer stored and, only if
 * it has a non-empty message, toasts it, closes the fragment's bottom sheet and reloads the
 * reminders.
 */
package app.reminder

import android.text.TextUtils
import android.widget.Toast

internal class ShowToastDismissRunnable(private val owner: SetReminderClickListener.SaveConsumer) : Runnable {
    override fun run() {
        if (owner.response.element?.message != null && !TextUtils.isEmpty(owner.response.element?.message)) {
            Toast.makeText(owner.listener.fragment.requireContext(), owner.response.element?.message, Toast.LENGTH_SHORT)
                .show()
            owner.listener.fragment.bottomSheetDialog.dismiss()
            owner.listener.fragment.loadReminders("")
        }
    }
}
