/*
 * Turns an autocomplete response into the list the location screen shows. Predictions whose place
 * id already appears in allPlacePredictions are dropped, the rest become PlaceAutocomplete
 * entries, and a new adapter replaces the recycler's current one.
 */
package app.location.tasks

import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse
import com.zalvarix.realtyonegroup.R
import com.melnerex.zalvarix.presentation.category_detail.PlaceAutocompleteAdapter
import com.melnerex.zalvarix.presentation.category_detail.PlaceAutocompleteAdapter.PlaceAutocomplete
import com.melnerex.zalvarix.presentation.location.LocationActivity

class PredictionsSuccessListener(private val activity: LocationActivity) : OnSuccessListener<Any?> {
    override fun onSuccess(result: Any?) {
        val predictions = (result as FindAutocompletePredictionsResponse).autocompletePredictions

        // placePredictions is replaced rather than appended to, so an empty response clears the
        // shown list.
        activity.placePredictions = ArrayList<PlaceAutocomplete>()
        // Each prediction is checked by a linear scan, so 5 predictions against 20 known entries
        // take up to 100 comparisons.
        for (prediction in predictions) {
            var found = false
            for (prePrediction in activity.allPlacePredictions) {
                if (prePrediction.placeId == prediction.placeId) {
                    found = true
                    break
                }
            }
            if (!found) {
                activity.placePredictions.add(
                    PlaceAutocomplete(
                        prediction.placeId,
                        prediction.getFullText(null).toString(),
                        prediction.getSecondaryText(null).toString()
                    )
                )
            }
        }

        activity.placeAdapter = PlaceAutocompleteAdapter(activity, activity.placePredictions, false, activity)
        activity.placeAdapter!!.setFromValue(activity.fromValue)
        activity.findViewById<RecyclerView>(R.id.rvLocation).adapter = activity.placeAdapter
    }
}
