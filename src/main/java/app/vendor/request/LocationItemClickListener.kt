/*
 * Handles a tap on a location row, reading and writing RequestVendorStep1Activity's fields
 * directly. The tapped address comes from places when that list has entries, else from locations.
 * For a Client user, the address fills the location field, the selection moves, the Next button is
 * enabled and tinted, and the address is saved on a background thread. For other users, the
 * address is saved and then returned to the caller as the activity result.
 */
package app.vendor.request

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.zalvarix.realtyonegroup.R
import app.location.LocationTable
import com.melnerex.zalvarix.common.AppApplication
import com.melnerex.zalvarix.presentation.category_detail.RequestVendorStep1Activity

import app.base.RecyclerItemClickListener.OnItemClickListener

class LocationItemClickListener(private val activity: RequestVendorStep1Activity): OnItemClickListener {

    private fun findEditText() = activity.findViewById<EditText>(R.id.edEnterLocation)

    override fun onItemClick(view: View, position: Int) {
        if (activity.userType == "Client") {
            try {
                // Hides the soft keyboard first, using the focused view's window token; with no
                // focused view there is nothing to hide.
                val inputManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                val currentFocusedView = activity.currentFocus
                if (null != currentFocusedView) {
                    inputManager.hideSoftInputFromWindow(currentFocusedView.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
                }
                // places takes priority over locations, and position indexes whichever list is
                // used, so it must match the list the adapter is currently showing.
                if (activity.places != null && activity.places!!.size > 0) {
                    activity.address = activity.places!![position].name
                    findEditText().setText(activity.address)
                } else {
                    if (activity.locations != null && (activity.locations as ArrayList<LocationTable>).size > 0) {
                        activity.address = (activity.locations as ArrayList<LocationTable>)[position].location
                    }
                }
                if (activity.locationAdapter != null) {
                    // The text watcher is detached while the text is set, so filling the field
                    // does not trigger it, and is added back afterwards.
                    findEditText().removeTextChangedListener(activity.textWatcher)
                    findEditText().setText(activity.address)
                    // The old selected row is refreshed before selectedPosition moves, then the
                    // new row, so both rows rebind with the new selection.
                    activity.locationAdapter!!.notifyItemChanged(activity.locationAdapter!!.selectedPosition)
                    activity.locationAdapter!!.selectedPosition = position
                    activity.locationAdapter!!.notifyItemChanged(position)
                    findEditText().addTextChangedListener(activity.textWatcher)
                }
                activity.findViewById<TextView>(R.id.btnNext).isEnabled = true
                // A missing or malformed primary_color makes parseColor throw, and the dark grey
                // resource colour is used instead.
                val colorCode = AppApplication.sharedPref.getString("primary_color", "")!!
                val colorId: Int
                colorId = try {
                    Color.parseColor(colorCode)
                } catch (e: Exception) {
                    e.printStackTrace()
                    ContextCompat.getColor(activity, R.color.color_dark_grey)
                }
                activity.findViewById<TextView>(R.id.btnNext).backgroundTintList = ColorStateList.valueOf(colorId)
                // The DAO insert runs off the main thread; locationTable is assigned on the
                // activity from that thread.
                Thread {
                    activity.locationTable = LocationTable(activity.address)
                    AppApplication.locationDao.insert(activity.locationTable)
                }.start()
            } catch (e: Exception) {
                Log.e("RelocationApp", e.toString())
            }
        } else {
            try {
                // The lookup and the insert both run on a new thread, and only the result Intent
                // and finish go back to the UI thread, so the caller receives add_vendor_location
                // after the row is stored.
                Thread{
                    if (activity.places != null && activity.places!!.size > 0) {
                        activity.address = activity.places!![position].name
                    } else {
                        if (activity.locations != null && (activity.locations as ArrayList<LocationTable>).size > 0) {
                            activity.address = (activity.locations as ArrayList<LocationTable>)[position].location
                        }
                    }
                    activity.locationTable = LocationTable(activity.address)
                    AppApplication.locationDao.insert(activity.locationTable)
                    activity.runOnUiThread {
                        val intent = Intent()
                        intent.putExtra("add_vendor_location", activity.address)
                        activity.setResult(Activity.RESULT_OK, intent)
                        activity.finish()
                    }
                }.start()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onItemLongClick(view: View?, position: Int) {}
}
