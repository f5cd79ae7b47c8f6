/*
 * Hides three views of the holder's fragment, tvImpReminder, tvViewAllReminders and rlReminderNew,
 * by setting each to GONE so they take no layout space.
 */
package app.home.screen

import android.view.View
import com.melnerex.zalvarix.presentation.home.new_home_screen.NewHomeFragment.ViewsHolder

class HideViewsRunnable(
    private val holder: ViewsHolder
) : Runnable {

    override fun run() {
        holder.fragment.tvImpReminder.visibility = View.GONE
        holder.fragment.tvViewAllReminders.visibility = View.GONE
        holder.fragment.rlReminderNew.visibility = View.GONE
    }
}
