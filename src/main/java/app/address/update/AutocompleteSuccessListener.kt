/*
 * Turns a Places autocomplete response into the activity's predictions list and hands it to the
 * adapter. Each call first clears the adapter's search text and replaces the predictions list, so
 * results from an earlier query are dropped. Each prediction becomes a PlaceAutocomplete built
 * from its place id, full text and secondary text.
 */
package app.address.update

import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse
import com.melnerex.zalvarix.presentation.category_detail.PlaceAutocompleteAdapter
import com.melnerex.zalvarix.presentation.update_address.UpdateLocationActivity

class AutocompleteSuccessListener(private val activity: UpdateLocationActivity) :

    OnSuccessListener<Any?> {
    override fun onSuccess(o: Any?) {

        val predictionsResponse = o as FindAutocompletePredictionsResponse
        activity.adapter!!.onSearchTextChanged("")
        activity.predictions = ArrayList()
        for (autocompletePrediction in predictionsResponse.autocompletePredictions) {
            // Places already shown among the recent ones are skipped
            if (activity.recentPredictions.none { it.placeId == autocompletePrediction.placeId }) {
                val place =
                    PlaceAutocompleteAdapter.PlaceAutocomplete(
                        autocompletePrediction.placeId,
                        autocompletePrediction.getFullText(null).toString(),
                        autocompletePrediction.getSecondaryText(null).toString()
                    )
                activity.predictions.add(place)
                // The adapter gets the list again after each added entry, so it ends with the full
                // filtered list; when every prediction is a recent one, it is not updated here.
                activity.adapter!!.updateList(activity.predictions)
            }
        }
    }
}
