/*
 * Logs when the reminders API stream completes; it touches no emitter or state.
 */
package app.splash.loader

import android.util.Log
import io.reactivex.functions.Action

object RemindersCompleteAction : Action {

    override fun run() {
        Log.e("ZalvaRix", "on complete")
    }
}
