/*
 * ArrayAdapter over the server's county list for an AutoCompleteTextView. getView binds each
 * county's name and state and wires the row's click to the listener. The custom Filter returns the
 * list unchanged, so the typed text never hides a row.
 */
package app.vendor.edit

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Filter
import android.widget.TextView
import com.melnerex.zalvarix.model.vendor_type.CountiesResponse
import com.zalvarix.realtyonegroup.R

/**
 * Suggestions under the county search field. The server has already matched them, so the filter
 * keeps every item; tapping a row reports the county to the listener.
 */
class CountiesListAdapter(
    context: Context,
    val resource: Int,
    val counties: ArrayList<CountiesResponse>,
    val listener: OnCountySelectedListener
) : ArrayAdapter<CountiesResponse>(context, resource, counties) {

    interface OnCountySelectedListener {
        fun onCountySelected(category: CountiesResponse)
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // A recycled convertView is reused; otherwise the row layout is inflated without attaching
        // it to parent.
        val view = convertView ?: LayoutInflater.from(context).inflate(resource, parent, false)
        val county = counties[position]
        view.findViewById<TextView>(R.id.tvRow).text = county.name
        view.findViewById<TextView>(R.id.tvState).text = county.state
        // The listener is set again on every bind, so a recycled row reports the county it now
        // shows, not the earlier one.
        view.setOnClickListener { listener.onCountySelected(county) }
        return view
    }

    override fun getFilter(): Filter = object : Filter() {
        override fun performFiltering(constraint: CharSequence?): FilterResults {
            val results = FilterResults()
            // The constraint is ignored; the results are the same list object with its full size.
            results.values = counties
            results.count = counties.size
            return results
        }

        override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
            // The results are not read, because the list never changes; the rows are only redrawn.
            notifyDataSetChanged()
        }

        // This is the text put into the field when a suggestion is chosen: the county name, or ""
        // for anything else.
        override fun convertResultToString(resultValue: Any?): CharSequence =
            (resultValue as? CountiesResponse)?.name ?: ""
    }
}
