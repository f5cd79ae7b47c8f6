package app.garvovia.ui

import app.network.ServiceLocator
import com.melnerex.zalvarix.common.AppApplication
import com.melnerex.zalvarix.model.saving_flow.utilities.CityModel
import io.reactivex.functions.Consumer

/**
 * Reads the move's origin and destination cities (a database query, so off the main thread) and
 * fills the electricity and gas provider lists from the utilities of the destination.
 */
class LoadCitiesRunnable(private val fragment: UtilitiesFragment) : Runnable {
    override fun run() {
        val dao = AppApplication.getAppDatabase().moveResponseDao()
        fragment.cityModel = ServiceLocator.jsonMapper.fromJson(dao.getSource("Default"), CityModel::class.java)
        fragment.pendingCity = ServiceLocator.jsonMapper.fromJson(dao.getDestination("Default"), CityModel::class.java)
        // A missing city or zip code is sent as an empty string instead of failing.
        val origin = fragment.cityModel?.zip_code ?: ""
        val destination = fragment.pendingCity?.zip_code ?: ""
        // Only the destination's entries fill the provider lists. Failures go to
        // IgnoreErrorConsumer and leave the lists as they were.
        fragment.savingViewModel.fetchUtilities(origin, destination).subscribe(Consumer { response ->
            for (entry in response.destination) {
                // "Not Found" and repeated names are skipped, so each provider appears once, in
                // first-seen order.
                if (entry.electricity_provider_name != "Not Found" && !fragment.electricityProviders.contains(entry.electricity_provider_name)) {
                    fragment.electricityProviders.add(entry.electricity_provider_name)
                }
                if (entry.gas_provider_name != "Not Found" && !fragment.gasProviders.contains(entry.gas_provider_name)) {
                    fragment.gasProviders.add(entry.gas_provider_name)
                }
            }
        }, IgnoreErrorConsumer)
    }
}
