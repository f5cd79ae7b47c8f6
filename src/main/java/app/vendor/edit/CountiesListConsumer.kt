/*
 * Runs for each county search result. It builds a new CountiesListAdapter around the list, stores
 * it on the activity, sets it on the search field and passes the activity as the selection
 * listener.
 */
package app.vendor.edit

import android.widget.AutoCompleteTextView
import com.melnerex.zalvarix.model.vendor_type.CountiesResponse
import com.melnerex.zalvarix.presentation.add_vendor.CountiesActivity
import com.zalvarix.realtyonegroup.R
import io.reactivex.functions.Consumer

/**
 * Shows the counties found for the typed text as the search field's suggestions.
 */
class CountiesListConsumer(val activity: CountiesActivity) : Consumer<ArrayList<CountiesResponse>> {

    override fun accept(counties: ArrayList<CountiesResponse>) {
        val searchField = activity.findViewById<AutoCompleteTextView>(R.id.edSearchVendorCounty)
        activity.countiesListAdapter =
            CountiesListAdapter(activity, R.layout.autocomplete_textview_row, counties, activity)
        searchField.setAdapter(activity.countiesListAdapter)
        // The drop-down opens only for a non-empty result while the field still has focus. A
        // response arriving after the user left the field sets the adapter but shows no list.
        if (counties.size > 0 && searchField.hasFocus()) {
            searchField.showDropDown()
        }
    }
}
