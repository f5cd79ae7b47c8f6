/*
 * Loads saved locations from the location DAO into the activity. Then, on the UI thread, it shows
 * the previous-version label when any exist and hands the locations to the list. The DAO read
 * happens on whatever thread calls run(), and only the view work is posted to the main thread.
 */
package app.vendor.request

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zalvarix.realtyonegroup.R
import com.melnerex.zalvarix.common.AppApplication
import com.melnerex.zalvarix.presentation.category_detail.RequestVendorStep1Activity
import app.data.dao.LocationDao
import app.location.LocationTable
import app.settings.registration.LocationAdapter

/**
 * Location load runnable
 */
class LocationLoadRunnable(val activity: RequestVendorStep1Activity) : Runnable {
    override fun run() {
        activity.locations = (AppApplication.getLocationDao() as LocationDao).getLocations()

        activity.runOnUiThread {
            if (activity.locations != null && activity.locations!!.size > 0) {
                (activity.findViewById(R.id.tvPreviousVersion) as TextView).visibility = View.VISIBLE
            } else {
                (activity.findViewById(R.id.tvPreviousVersion) as TextView).visibility = View.GONE
            }
            // The adapter is built and attached to rvLocation once. Later runs only replace its
            // filterMenu and call notifyDataSetChanged. Both casts require locations to be a
            // non-null ArrayList.
            if (activity.locationAdapter != null) {
                activity.locationAdapter?.filterMenu = activity.locations as ArrayList<LocationTable>
                activity.locationAdapter?.notifyDataSetChanged()
            } else {
                activity.locationAdapter = LocationAdapter(activity, activity.locations as ArrayList<LocationTable>)
                (activity.findViewById(R.id.rvLocation) as RecyclerView).setAdapter(activity.locationAdapter)
            }
        }
    }
}
