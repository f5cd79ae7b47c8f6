/*
 * Consumer that casts each emitted value to GetUtilitiesResponse, which throws otherwise. It then
 * runs UtilityProviderCollector with that response and this consumer on the activity's UI thread.
 * stateKey and stateValue are public fields, so they can be reached through the consumer it passes
 * along.
 */
package app.garvovia.ui

import com.melnerex.zalvarix.model.saving_flow.utilities.GetUtilitiesResponse
import com.melnerex.zalvarix.presentation.saving_flow.StartSavingActivity
import io.reactivex.functions.Consumer

class UtilitiesResponseConsumer(
    val activity: StartSavingActivity,
    val stateKey: String,
    val stateValue: String
) : Consumer<Any> {

    override fun accept(response: Any) {
        val utilitiesResponse = response as GetUtilitiesResponse
        activity.runOnUiThread(UtilityProviderCollector(this, utilitiesResponse))
    }
}
