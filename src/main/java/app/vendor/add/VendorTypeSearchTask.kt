package app.vendor.add

import androidx.recyclerview.widget.RecyclerView
import com.zalvarix.realtyonegroup.R
import com.melnerex.zalvarix.common.AppApplication
import com.melnerex.zalvarix.model.vendor_type.GetVendorTyppe
import com.melnerex.zalvarix.presentation.add_vendor.add_vendor_detail.VendorTypeActivity

/**
 * Runs a vendor type search off the main thread and posts the new adapter to the UI thread.
 */
class VendorTypeSearchTask(val activity: VendorTypeActivity, val keyword: CharSequence) : Runnable
{
    override fun run()
    {
        if (AppApplication.getAppDatabase() != null)
        {
            activity.searchDataList = ArrayList()

            // The keyword is wrapped in % so it matches anywhere in the value, as in SQL LIKE.
            val vendorTyppes = AppApplication.getAppDatabase().vendorTypeDao().getVendorTypes("%$keyword%")
            activity.searchDataList = vendorTyppes as ArrayList<GetVendorTyppe>
            activity.vendorTypeRecycleAdapter = VendorTypeAdapter(activity, activity.searchDataList, activity)
            // Only the adapter assignment touches the view, so only it runs on the UI thread.
            activity.runOnUiThread {

                activity.findViewById<RecyclerView>(R.id.rvVendorType)!!.adapter = activity.vendorTypeRecycleAdapter
            }
        }
    }
}
