/*
 * Lists places by name in a RecyclerView, one trip_destination_row per place. The adapter-wide
 * removable flag decides, for each row, whether the remove icon or the divider is visible. Each
 * row binds to the current places list by position. updateList swaps in a new list and rebinds
 * every row.
 */
package com.melnerex.zalvarix.presentation.category_detail

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.Keep
import androidx.recyclerview.widget.RecyclerView
import app.ui.destination.callback.ActivityViewFinder
import com.zalvarix.realtyonegroup.R
import java.io.Serializable

class PlaceAutocompleteAdapter(
    var context: Context,
    var places: ArrayList<PlaceAutocomplete>,
    var removable: Boolean,
    var onDestinationRemove: ActivityViewFinder
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    @Keep
    class PlaceAutocomplete(var placeId: String, var name: String, var address: String): Serializable

    /**
     * The row's views are looked up once when the row is inflated and reused each time the row is
     * recycled.
     */
    inner class DestinationViewHolder(itemView: View): RecyclerView.ViewHolder(itemView){
        var nameText: TextView
        var removeIcon: ImageView
        var divider: View

        init {
            nameText = itemView.findViewById(R.id.textDestinationName)
            removeIcon = itemView.findViewById(R.id.removeItem)
            divider = itemView.findViewById(R.id.lineView)
        }
    }

    /**
     * The count follows whichever list is current, so after updateList the row count is the new
     * list's size.
     */
    override fun getItemCount(): Int = places.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder ignores viewType and only ever returns
        // DestinationViewHolder.
        val viewHolder = holder as DestinationViewHolder
        try {
            // Each branch sets both views because a recycled row would otherwise keep a visibility
            // from an earlier bind. For example, removable true shows the icon and hides the
            // divider.
            if(removable){
                viewHolder.removeIcon.visibility = View.VISIBLE
                viewHolder.divider.visibility = View.GONE
            }
            else {
                viewHolder.removeIcon.visibility = View.GONE
                viewHolder.divider.visibility = View.VISIBLE
            }
            // A position past the end of the list throws. The exception is caught and logged, and
            // the row keeps its old text.
            viewHolder.nameText.text = places[position].name
        }
        catch (e: Exception) {
            Log.e("ZalvaRix", e.toString())
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // attachToRoot is false because RecyclerView attaches the row itself; the parent still
        // supplies the layout params.
        val view = inflater.inflate(R.layout.trip_destination_row, parent, false)
        return DestinationViewHolder(view)
    }

    fun onSearchTextChanged(text: String) {
        // The search text is not used; the call only redraws every row from the existing list.
        notifyDataSetChanged()
    }

    /** The screen's "From" extra ("Registration" or another caller). */
    private var fromValue: String = ""

    fun setFromValue(fromValue: String) {
        this.fromValue = fromValue
    }

    /** Shows a new list of places in place of the current one. */
    fun updateList(places: ArrayList<PlaceAutocomplete>) {
        // The caller's list object is kept by reference. Later changes the caller makes to it show
        // up the next time a row is bound.
        this.places = places
        notifyDataSetChanged()
    }
}
