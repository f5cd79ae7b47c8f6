/*
 * Filters the vendor type list as the user types in the search box. Non-empty text starts a
 * VendorTypeSearchTask on a new thread. Clearing the text first bumps the shared counter, then
 * either restores the full list or reloads it.
 */
package app.vendor.add

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import androidx.recyclerview.widget.RecyclerView
import com.zalvarix.realtyonegroup.R
import com.melnerex.zalvarix.presentation.add_vendor.add_vendor_detail.VendorTypeActivity

class VendorTypeSearchWatcher(val activity: VendorTypeActivity, val adapterListener : VendorTypeAdapter.OnVendorTypeClickListener) : TextWatcher
{
    override fun afterTextChanged(s: Editable?)
    {
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int)
    {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int)
    {
        if (s != null && !TextUtils.isEmpty(s))
        {

            // A thread starts on every change, so several queries can run at once; the generation
            // check in VendorTypeSearchTask decides whose result is shown.
            val searchThread = Thread(VendorTypeSearchTask(activity, s))
            searchThread.start()
        } else if (activity.vendorTypes != null && activity.vendorTypes.size > 0)
        {
            // Searches still running are outdated now and must not replace the full list.
            VendorTypeSearchTask.latest.incrementAndGet()
            activity.vendorTypeRecycleAdapter = VendorTypeAdapter(activity, activity.vendorTypes, adapterListener)
            activity.findViewById<RecyclerView>(R.id.rvVendorType).adapter = activity.vendorTypeRecycleAdapter
        } else
        {
            VendorTypeSearchTask.latest.incrementAndGet()
            // This is reached when the text is empty and no vendor types are loaded yet, so the
            // list is fetched again.
            activity.loadVendorTypes()
        }

    }
}
