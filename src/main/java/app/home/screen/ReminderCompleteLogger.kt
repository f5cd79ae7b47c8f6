/*
 * A Runnable that only logs that a reminder save completed; ReminderClickListener posts it on
 * completion.
 */
package app.home.screen

import android.util.Log

object ReminderCompleteLogger : Runnable {
    override fun run() {
        Log.e("ZalvaRix", "on Complete")
    }
}
