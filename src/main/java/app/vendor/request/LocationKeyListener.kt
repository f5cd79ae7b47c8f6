/*
 * Handles Enter in the location field. Empty text only hides the keyboard. Otherwise a new thread
 * stores the typed location in the DAO unless the in-memory list already holds it. That thread
 * then posts UI work that appends it to the list, refreshes the location adapter, saves it as the
 * activity's address and clicks Next.
 */
package app.vendor.request

import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.zalvarix.realtyonegroup.R
import com.melnerex.zalvarix.common.AppApplication
import com.melnerex.zalvarix.presentation.category_detail.RequestVendorStep1Activity
import app.location.LocationTable

class LocationKeyListener(private val activity: RequestVendorStep1Activity) : View.OnKeyListener {

    override fun onKey(v: View?, keyCode: Int, event: KeyEvent): Boolean {
        // Only a key-down Enter is handled; every other key falls through to the final return.
        if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
            val edEnterLocation = activity.findViewById<EditText>(R.id.edEnterLocation)
            if (TextUtils.isEmpty(edEnterLocation.text.toString())) {
                activity.hideKeyboard(edEnterLocation)
                return false
            }

            // A location that is already in the list (ignoring case) is not stored again
            var isNewLocation = true
            // Each pass sets the flag false, breaks on a match and resets it true otherwise, so it
            // ends false only if some entry matches. E.g. list [Austin, Dallas] and input
            // "dallas": pass 0 gives true, pass 1 matches and leaves false. An empty list skips
            // the loop and stays true.
            if (!activity.locations!!.isEmpty()) {
                val size = activity.locations!!.size
                for (i in 0 until size) {
                    isNewLocation = false
                    val locationName = activity.locations!![i].location.toLowerCase()
                    val typedName = edEnterLocation.text.toString().toLowerCase()
                    if (locationName == typedName) {
                        isNewLocation = false
                        break
                    }
                    isNewLocation = true
                }
            }
            // Fixed read-only copy of the result for the thread below to capture.
            val insertLocation = isNewLocation

            Thread {
                // A duplicate name skips the DAO insert but is still appended to the in-memory
                // list below.
                activity.locationTable = LocationTable(edEnterLocation.text.toString())
                if (insertLocation) {
                    AppApplication.getLocationDao().insert(activity.locationTable)
                }

                try {
                    if (activity.category != null) {
                        activity.category!!.name
                    } else {
                        activity.localCategory!!.name
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                activity.runOnUiThread(Runnable {
                    (activity.locations as ArrayList<LocationTable>).add(activity.locationTable)
                    if (activity.locations != null && activity.locations!!.size > 0) {
                        activity.findViewById<TextView>(R.id.tvPreviousVersion).visibility = View.VISIBLE
                    } else {
                        activity.findViewById<TextView>(R.id.tvPreviousVersion).visibility = View.GONE
                    }
                    // The adapter gets the updated list and is told to redraw all rows.
                    activity.locationAdapter!!.filterMenu = activity.locations as ArrayList<LocationTable>
                    activity.locationAdapter!!.notifyDataSetChanged()
                    activity.address = edEnterLocation.text.toString()
                    // Clicking Next in code moves the flow on with the address just set.
                    activity.findViewById<TextView>(R.id.btnNext).performClick()
                })
            }.start()

            // Returning false leaves the Enter event unconsumed, so other handling of it still
            // runs.
            return false
        }
        return false
    }
}
