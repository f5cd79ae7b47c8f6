package app.garvovia.ui

import io.reactivex.functions.Consumer
import com.melnerex.zalvarix.model.saving_flow.GetInternetCableProviderResponse

/**
 * Consumer for the provider list API response.
 * Stores the provider list and toggles visibility to content (hides progress bar).
 */
class UtilitiesListConsumer<T>(val owner: InternetCableFragment) : Consumer<T> {

    override fun accept(t: T) {
        // Stores the list before posting, so the content is shown only once data is present.
        owner.providerList = t as ArrayList<GetInternetCableProviderResponse>
        val activity = owner.activity
        // If the fragment is detached, the activity is null and the layout is not toggled.
        activity?.runOnUiThread(ToggleInternetCableRunnable(this))
    }
}
