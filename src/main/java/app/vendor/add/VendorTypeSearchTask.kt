/*
 * Searches the local database for vendor types matching a keyword and shows the result, dropping
 * any search that a newer one has replaced. Each task takes a number from the shared latest
 * counter when it is constructed. run queries on whatever thread calls it, and the result is
 * applied only if that number is still the latest.
 */
package app.vendor.add

import androidx.recyclerview.widget.RecyclerView
import com.zalvarix.realtyonegroup.R
import com.melnerex.zalvarix.common.AppApplication
import com.melnerex.zalvarix.model.vendor_type.GetVendorTyppe
import com.melnerex.zalvarix.presentation.add_vendor.add_vendor_detail.VendorTypeActivity
import java.util.concurrent.atomic.AtomicInteger

class VendorTypeSearchTask(val activity: VendorTypeActivity, val keyword: CharSequence) : Runnable
{
    companion object
    {
        val latest = AtomicInteger()
    }

    private val generation = latest.incrementAndGet()

    override fun run()
    {
        if (AppApplication.getAppDatabase() != null)
        {
            // The keyword is wrapped in % wildcards, so it can match anywhere in the searched
            // text.
            val vendorTyppes = AppApplication.getAppDatabase().vendorTypeDao().getVendorTypes("%$keyword%")
            // Activity fields and the view are updated on the UI thread, and only by the newest search.
            activity.runOnUiThread {
                // Example: tasks for "ab" then "abc" take 1 and 2; if the "ab" query finishes
                // last, 1 != 2 and its result is dropped.
                if (generation == latest.get())
                {
                    activity.searchDataList = vendorTyppes as ArrayList<GetVendorTyppe>
                    activity.vendorTypeRecycleAdapter = VendorTypeAdapter(activity, activity.searchDataList, activity)

                    activity.findViewById<RecyclerView>(R.id.rvVendorType)!!.adapter = activity.vendorTypeRecycleAdapter
                }
            }
        }
    }
}
