/*
 * Remove-button click handler that hands the adapter's current list, the bound county, and its
 * position to the adapter's CountySelectListener.
 */
package app.vendor.edit

import android.view.View
import com.melnerex.zalvarix.model.vendor_type.CountiesResponse

public class CountyClickListener(val adapter: CountiesAdapter, val county: CountiesResponse, val position: Int) :
    View.OnClickListener {

    override fun onClick(v: View?) {

        adapter.onSelectCounty.onCountySelected(adapter.counties,county,position)

    }
}
