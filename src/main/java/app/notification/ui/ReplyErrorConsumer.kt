package app.notification.ui

import com.melnerex.zalvarix.presentation.notification.ReplyActivity
import io.reactivex.functions.Consumer

/**
 * RxJava error consumer for reply requests; activity must be non-null or accept throws.
 */
class ReplyErrorConsumer(val activity: ReplyActivity?) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        // Posts the dialog dismissal and the error to the UI thread, since accept may be called on
        // another thread; the error is shown once (a second showing would read the spent error body).
        activity!!.runOnUiThread(ReplyPostErrorRunnable(this, error))
    }
}
