package app.garvovia.ui

import android.text.TextUtils
import com.melnerex.zalvarix.model.saving_flow.utilities.GetUtilitiesResponse

/**
 * Collects utility provider names from the API response.
 *
 * Filters the destination list to find entries matching the consumer's
 * zip code and city name, then adds the electricity and gas provider
 * names to separate lists. Clears the found flags when a list is empty
 * or contains "Not Found".
 */
class UtilityProviderCollector(val owner: UtilitiesResponseConsumer, val response: GetUtilitiesResponse?) : Runnable {

    /**
     * A null response adds nothing and leaves both flags unchanged.
     */
    override fun run() {
        if (response != null) {
            for (i in 0 until response.destination.size) {
                // An entry matches only when its non-empty zip equals stateKey and its non-empty
                // city name equals stateValue.
                if (response.destination[i].city.zip_code != null && !TextUtils.isEmpty(
                        response.destination[i].city.zip_code
                    ) && response.destination[i].city.zip_code == owner.stateKey && response.destination[i].city.city_name != null && !TextUtils.isEmpty(
                        response.destination[i].city.city_name
                    ) && response.destination[i].city.city_name == owner.stateValue) {
                    // Names are appended for every match and the lists are not cleared here, so
                    // repeated runs accumulate entries.
                    owner.activity.energyProviders.add(response.destination[i].electricity_provider_name)
                    owner.activity.gasProviders.add(response.destination[i].gas_provider_name)
                    // Any "Not Found" entry clears energyFound; nothing here sets it true. For
                    // example, ["A", "Not Found"] gives false.
                    if (owner.activity.energyProviders.size > 0) {
                        for (j in 0 until owner.activity.energyProviders.size) {
                            if (owner.activity.energyProviders[j] == "Not Found") {
                                owner.activity.energyFound = false
                                break
                            }
                        }
                    } else {
                        owner.activity.energyFound = false
                    }
                    // Same rule for gas. The list is non-empty here because a name was just added.
                    if (owner.activity.gasProviders.size > 0) {
                        for (j in 0 until owner.activity.gasProviders.size) {
                            if (owner.activity.gasProviders[j] == "Not Found") {
                                owner.activity.gasFound = false
                                break
                            }
                        }
                    } else {
                        owner.activity.gasFound = false
                    }
                }
            }
        }
    }
}
