/*
 * Completion callback that only writes an error-level log entry.
 */
package app.dravolor

import android.util.Log
import io.reactivex.functions.Action

object CompleteLogAction : Action {
    override fun run() {
        Log.e("ZalvaRix", "on complete")
    }
}
