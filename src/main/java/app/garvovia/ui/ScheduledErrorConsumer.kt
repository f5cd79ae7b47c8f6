package app.garvovia.ui

import com.melnerex.zalvarix.presentation.saving_flow.CallScheduledActivity
import io.reactivex.functions.Consumer

/**
 * The percentage update failed: closes the progress dialog on the UI thread; the screen stays.
 */
class ScheduledErrorConsumer(private val activity: CallScheduledActivity) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        // The error is neither shown nor logged; the only effect is closing the dialog.
        activity.runOnUiThread { activity.dismissProgressDialog() }
    }
}
