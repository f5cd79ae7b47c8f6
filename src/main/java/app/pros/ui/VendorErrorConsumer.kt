/*
 * Accepts an error emission, checks that it is a Throwable, then posts a runnable that does
 * nothing.
 */
package app.pros.ui

import com.melnerex.zalvarix.presentation.my_pros.VendorSelectionTabActivity
import io.reactivex.functions.Consumer

class VendorErrorConsumer(private val activity: VendorSelectionTabActivity) : Consumer<Any> {
    override fun accept(o: Any) {
        o as Throwable
        activity.runOnUiThread(NoOpRunnable)
    }
}
