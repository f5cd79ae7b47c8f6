/*
 * Shows the loaded vendor types once a request has succeeded. It closes the progress dialog, then
 * wraps the activity's vendorTypes in a new LiveData. It observes that LiveData with the activity
 * as lifecycle owner, so the list is built only while the activity is active.
 */
package app.vendor.add

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalvarix.realtyonegroup.R
import com.melnerex.zalvarix.model.vendor_type.GetVendorTyppe
import com.melnerex.zalvarix.presentation.add_vendor.add_vendor_detail.VendorTypeActivity

class VendorTypeListLoader(val holder: VendorTypeActivity.VendorTypesSuccessListener<*>) : Runnable
{
    override fun run()
    {

        holder.activity.dismissProgressDialog()
        MutableLiveData<ArrayList<GetVendorTyppe>?>().apply { value = holder.activity.vendorTypes }.observe(holder.activity, Observer {

            // The activity itself is passed as the click listener, and the list is laid out
            // vertically.
            holder.activity.vendorTypeRecycleAdapter = VendorTypeAdapter(holder.activity, holder.activity.vendorTypes, holder.activity)
            holder.activity.findViewById<RecyclerView>(R.id.rvVendorType)!!.layoutManager = LinearLayoutManager(holder.activity, LinearLayoutManager.VERTICAL, false)
            holder.activity.findViewById<RecyclerView>(R.id.rvVendorType)!!.adapter = holder.activity.vendorTypeRecycleAdapter
        })
    }
}
