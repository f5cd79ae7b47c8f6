package app.garvovia.ui

import io.reactivex.functions.Consumer
import com.melnerex.zalvarix.model.saving_flow.mortgage.GetMortgageResponse

/**
 * Consumer for the mortgage response.
 * Dismisses the progress dialog on success.
 */
class MortgageResponseConsumer<T>(val owner: UtilitiesFragment) : Consumer<T> {

    override fun accept(t: T) {
        // The cast fails for other types. Only the dialog is dismissed on success.
        val response = t as GetMortgageResponse
        owner.activity!!.runOnUiThread(MortgageRefreshRunnable(this))
    }
}
