/*
 * Receives an error from a reactive stream and sends its handling to the activity's UI thread.
 */
package app.pros.ui

import com.melnerex.zalvarix.presentation.my_pros.ContactedProsActivity
import io.reactivex.functions.Consumer

class ContactedProsErrorConsumer<T>(val activity: ContactedProsActivity) : Consumer<T> {
    override fun accept(t: T) {
        // The value is cast to Throwable, so this consumer is only suited to error callbacks. The
        // consumer passes itself so the runnable can reach the activity.
        activity.runOnUiThread(ContactedProsFailRunnable(this, t as Throwable))
    }
}
