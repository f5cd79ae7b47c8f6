package app.garvovia.ui

import com.melnerex.zalvarix.model.get_saving_flow.GetSavingsFlowResponse
import com.melnerex.zalvarix.presentation.saving_flow.GarvoViaTabActivity

/**
 * When the saved answers can't be loaded, the questionnaire starts empty from its first page.
 */
class ShowListRunnable(private val owner: GarvoViaErrorConsumer<*>) : Runnable {
    override fun run() {
        owner.activity.dismissProgressDialog()
        // An empty list rather than null, so setupGarvoVia can build the questionnaire with no
        // saved answers.
        owner.activity.savingsFlowResponse = GetSavingsFlowResponse(ArrayList())
        GarvoViaTabActivity.setupGarvoVia(owner.activity)
    }
}
