/*
 * Handles an Rx error by ignoring the throwable and posting a RefreshRunnable onto the activity's
 * UI thread.
 */
package app.pros.ui

import com.melnerex.zalvarix.presentation.my_pros.VendorSelectionTabActivity
import io.reactivex.functions.Consumer

class ErrorConsumer(val activity: VendorSelectionTabActivity) : Consumer<Throwable> {
    override fun accept(throwable: Throwable?) {
        activity.runOnUiThread(RefreshRunnable(this))
    }
}
