/*
 * Turns an autocomplete predictions response into a fresh places list on the activity and shows it
 * in the location RecyclerView through a new PlaceAutocompleteAdapter.
 */
package app.vendor.request

import androidx.recyclerview.widget.RecyclerView

import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse
import com.zalvarix.realtyonegroup.R
import com.melnerex.zalvarix.presentation.category_detail.PlaceAutocompleteAdapter
import com.melnerex.zalvarix.presentation.category_detail.RequestVendorStep1Activity

import java.util.ArrayList

class PredictionSuccessConsumer(private val activity: RequestVendorStep1Activity): OnSuccessListener<FindAutocompletePredictionsResponse> {

    override fun onSuccess(response: FindAutocompletePredictionsResponse) {
        // places is replaced rather than appended to, so each response shows only its own
        // predictions.
        activity.places = ArrayList<PlaceAutocompleteAdapter.PlaceAutocomplete>()
        for (prediction in response.autocompletePredictions) {
            // Skip predictions whose place was already added
            val alreadyAdded = activity.addedPlaces.any { it.placeId == prediction.placeId }
            // Each kept entry stores the place id, full text and secondary text, read with no
            // style span.
            if (!alreadyAdded) activity.places!!.add(PlaceAutocompleteAdapter.PlaceAutocomplete(prediction.placeId, prediction.getFullText(null).toString(), prediction.getSecondaryText(null).toString()))
        }
        // A new adapter is built and attached on every response instead of the old one being
        // updated.
        activity.placeAutocompleteAdapter = PlaceAutocompleteAdapter(activity, activity.places!!, false, activity)
        activity.findViewById<RecyclerView>(R.id.rvLocation).adapter = activity.placeAutocompleteAdapter
    }
}
