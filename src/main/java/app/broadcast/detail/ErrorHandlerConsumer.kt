/*
 * Casts an error to Throwable and posts ShowErrorTask to the activity's UI thread; the task
 * reaches the activity through this consumer's public field.
 */
package app.broadcast.detail

import com.melnerex.zalvarix.presentation.broadcast.broadcast_activity.BroadcastDetailPostActivity
import io.reactivex.functions.Consumer

internal class ErrorHandlerConsumer(val activity: BroadcastDetailPostActivity) :
    Consumer<Any?> {
    override fun accept(p0: Any?) {
        val e = p0 as Throwable
        activity.runOnUiThread(ShowErrorTask(
            this, e
        ))
    }
}
