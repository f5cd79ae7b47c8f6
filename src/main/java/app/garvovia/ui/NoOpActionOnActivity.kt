/*
 * Rx Action that, when run, posts the empty NoOpRunnable to the StartSavingActivity UI thread.
 */
package app.garvovia.ui

import com.melnerex.zalvarix.presentation.saving_flow.StartSavingActivity
import io.reactivex.functions.Action

class NoOpActionOnActivity(val activity: StartSavingActivity) : Action {

    override fun run() {
        val acts = activity
        acts.runOnUiThread(NoOpRunnable)
    }

    /**
     * Stateless singleton whose run does nothing.
     */
    object NoOpRunnable : Runnable {
        override fun run() {}
    }
}
