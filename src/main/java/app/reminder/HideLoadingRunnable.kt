/*
 * Runnable that puts a ReminderNewFragment into its empty state by hiding ivGif, the title row and
 * the notification list and showing the no-reminder layout.
 */
package app.reminder

import android.view.View
import com.melnerex.zalvarix.presentation.reminder.ReminderNewFragment

internal class HideLoadingRunnable(private val owner: ReminderNewFragment) : Runnable {
    override fun run() {
        owner.ivGif.visibility = View.GONE
        owner.noReminderLayout.visibility = View.VISIBLE
        owner.rlTitle.visibility = View.GONE
        owner.rvNotification.visibility = View.GONE
    }
}
