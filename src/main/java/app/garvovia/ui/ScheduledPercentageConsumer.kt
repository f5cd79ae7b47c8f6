package app.garvovia.ui

import com.melnerex.zalvarix.model.get_saving_flow.GetPercentageResponse
import com.melnerex.zalvarix.presentation.saving_flow.CallScheduledActivity
import io.reactivex.functions.Consumer

/**
 * The checklist item is at 100 %: closes the progress dialog on the UI thread.
 */
class ScheduledPercentageConsumer(private val activity: CallScheduledActivity) : Consumer<GetPercentageResponse> {
    override fun accept(response: GetPercentageResponse) {
        // The response body is not read; any successful emission just closes the dialog.
        activity.runOnUiThread { activity.dismissProgressDialog() }
    }
}
