/*
 * Loads saved locations from the local database and shows them as past place suggestions. The
 * database read and list building run on whatever thread calls run, while all view changes are
 * posted to the UI thread. Each saved location becomes a PlaceAutocomplete with an empty place id
 * and empty secondary text, so only its location text is shown.
 */
package app.location.tasks

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.location.LocationTable
import com.zalvarix.realtyonegroup.R
import com.melnerex.zalvarix.common.AppApplication
import com.melnerex.zalvarix.presentation.category_detail.PlaceAutocompleteAdapter
import com.melnerex.zalvarix.presentation.category_detail.PlaceAutocompleteAdapter.PlaceAutocomplete
import com.melnerex.zalvarix.presentation.location.LocationActivity

class LoadLocationsTask(private val activity: LocationActivity) : Runnable {
    override fun run() {
        // The cast requires the DAO to return an ArrayList; any other List type throws
        // ClassCastException here.
        activity.locationTables = AppApplication.getAppDatabase().locationDao().getLocations() as ArrayList<LocationTable>
        // The list is rebuilt on each run, so repeated runs do not duplicate entries.
        activity.pastPlacePredictions = ArrayList<PlaceAutocomplete>()
        activity.locationTables.forEach {
            activity.pastPlacePredictions.add(PlaceAutocomplete("", it.location, ""))
        }

        activity.runOnUiThread(object : Runnable {
            override fun run() {
                // With no saved locations, the header and divider are hidden and the recycler
                // keeps whatever adapter it already had.
                if (activity.pastPlacePredictions.size > 0) {
                    activity.findViewById<TextView>(R.id.tvGoogleLocation).visibility = View.VISIBLE
                    activity.findViewById<View>(R.id.view_).visibility = View.VISIBLE
                    activity.placeAdapter = PlaceAutocompleteAdapter(activity, activity.pastPlacePredictions, false, activity)
                    activity.placeAdapter!!.setFromValue(activity.fromValue)
                    activity.findViewById<RecyclerView>(R.id.rvLocation).adapter = activity.placeAdapter
                } else {
                    activity.findViewById<TextView>(R.id.tvGoogleLocation).visibility = View.GONE
                    activity.findViewById<View>(R.id.view_).visibility = View.GONE
                }
            }
        })
    }
}
