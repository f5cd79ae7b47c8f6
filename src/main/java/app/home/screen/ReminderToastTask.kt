/*
 * When the reminder callback's result carries a non-empty message, shows it as a short toast and
 * refreshes the fragment's reminders; otherwise it does nothing.
 */
package app.home.screen

import android.text.TextUtils
import android.widget.Toast
import com.melnerex.zalvarix.presentation.home.new_home_screen.NewHomeFragment

class ReminderToastTask(private val callback: NewHomeFragment.ReminderCallback) : Runnable{
    override fun run(){
        if (callback.result.response?.message != null && !TextUtils.isEmpty(callback.result.response?.message)) {
            // requireContext throws if the fragment is no longer attached.
            Toast.makeText(callback.fragment.requireContext(), callback.result.response?.message, Toast.LENGTH_SHORT).show()
            callback.fragment.refreshReminders()
        }
    }
}
