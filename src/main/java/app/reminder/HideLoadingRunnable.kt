package app.reminder

import android.view.View
import com.melnerex.zalvarix.presentation.reminder.ReminderNewFragment

/**
 * Shows the empty state: hides the loading gif, title and list, reveals the no-reminder layout.
 */
internal class HideLoadingRunnable(private val owner: ReminderNewFragment.LoadRemindersConsumer) : Runnable {
    override fun run() {
        owner.`this$0`.gifView.visibility = View.GONE
        owner.`this$0`.noReminderLayout.visibility = View.VISIBLE
        owner.`this$0`.rlTitle.visibility = View.GONE
        owner.`this$0`.notificationRecyclerView.visibility = View.GONE
    }
}
