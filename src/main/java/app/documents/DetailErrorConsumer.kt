/*
 * Rx error callback that casts the received value to Throwable and shows it on the detail screen's
 * UI thread.
 */
package app.documents

import com.melnerex.zalvarix.presentation.documents.DocumentDetailActivity

class DetailErrorConsumer<T>(
        val activity: DocumentDetailActivity
) : io.reactivex.functions.Consumer<T> {
    override fun accept(t: T) {
        val throwable = t as Throwable
        activity.runOnUiThread(ShowDetailErrorRunnable(this, throwable))
    }
}
