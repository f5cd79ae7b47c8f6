/*
 * Rx error consumer for StartSavingActivity. It casts the value to Throwable, which throws
 * otherwise, and posts NoOpRunnable3 to the UI thread.
 */
package app.garvovia.ui

import com.melnerex.zalvarix.presentation.saving_flow.StartSavingActivity
import io.reactivex.functions.Consumer

class StartSavingErrorConsumer(val activity: StartSavingActivity) : Consumer<Any> {

    override fun accept(t: Any) {
        val error = t as Throwable
        activity.runOnUiThread(NoOpRunnable3)
    }
}
