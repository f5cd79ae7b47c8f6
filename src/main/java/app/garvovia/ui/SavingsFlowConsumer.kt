package app.garvovia.ui

import com.melnerex.zalvarix.model.get_saving_flow.GetSavingsFlowResponse
import com.melnerex.zalvarix.presentation.saving_flow.GarvoViaTabActivity
import io.reactivex.functions.Consumer

/**
 * Keeps the saved answers on the activity and builds the questionnaire from them (on the main
 * thread, where the repository delivers).
 */
class SavingsFlowConsumer(private val activity: GarvoViaTabActivity) : Consumer<GetSavingsFlowResponse> {
    override fun accept(response: GetSavingsFlowResponse) {
        // Set before setupGarvoVia, which builds the questionnaire from these answers; in the
        // other order it would build from an earlier value.
        activity.savingsFlowResponse = response
        activity.dismissProgressDialog()
        GarvoViaTabActivity.setupGarvoVia(activity)
    }
}
