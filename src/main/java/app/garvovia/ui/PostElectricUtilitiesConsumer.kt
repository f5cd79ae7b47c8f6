package app.garvovia.ui

import io.reactivex.functions.Consumer
import com.melnerex.zalvarix.model.saving_flow.utilities.PostUtilitiesResponse

/**
 * Consumer for the response of posting the selected utilities.
 * On success, dismisses the progress dialog on the UI thread.
 */
class PostElectricUtilitiesConsumer<T>(val owner: UtilitiesFragment) : Consumer<T> {

    /**
     * owner.activity!! throws if the fragment has detached before the response arrives, and then
     * the refresh never runs.
     */
    override fun accept(t: T) {
        // The cast throws ClassCastException if the stream emits another type. The response is not
        // otherwise used.
        val response = t as PostUtilitiesResponse
        (owner.activity!!).runOnUiThread(ConciergeRefreshRunnable(this))
    }
}
