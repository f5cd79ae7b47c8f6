/*
 * Handles a successful post by casting the item to StringModelResponse and posting
 * FinishActivityTask to the UI thread, which closes the activity with a result.
 */
package app.broadcast.detail

import com.melnerex.zalvarix.model.StringModelResponse
import com.melnerex.zalvarix.presentation.broadcast.broadcast_activity.BroadcastDetailPostActivity
import io.reactivex.functions.Consumer

internal class PostMessageConsumer(
    val activity: BroadcastDetailPostActivity
) : Consumer<Any?> {
    override fun accept(p0: Any?) {
        val response : StringModelResponse = p0 as StringModelResponse
            val msg = response.message
            activity.runOnUiThread(FinishActivityTask(
                this
            ))
    }
}
