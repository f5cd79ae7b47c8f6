/*
 * Shows vendor types in a RecyclerView through data binding, with one vendor_type_recycle_design
 * row per item. Each row is bound to its GetVendorTyppe and given a VendorTypeClickListener. That
 * listener reports the tapped item through the public listener field to an
 * OnVendorTypeClickListener.
 */
package app.vendor.add

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.VendorTypeBaseBinding
import com.zalvarix.realtyonegroup.R
import com.melnerex.zalvarix.model.vendor_type.GetVendorTyppe

/**
 * Adapter for the list of vendor types
 */
class VendorTypeAdapter(context: Context, val vendorDetailList: ArrayList<GetVendorTyppe>, _listener: OnVendorTypeClickListener) : RecyclerView.Adapter<VendorTypeAdapter.ViewHolder>()
{
    /**
     * This is a var, so the receiver of selection events can be swapped; VendorTypeClickListener
     * reads it at the moment of the tap.
     */
    var listener: OnVendorTypeClickListener = _listener

    class ViewHolder(val vendorTypeRecycleDesignBinding: VendorTypeBaseBinding) : RecyclerView.ViewHolder(vendorTypeRecycleDesignBinding.root)
    {
    }

    override fun getItemCount(): Int
    {
        return vendorDetailList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int)
    {
        val vendorType = vendorDetailList.get(position)
        // A new click listener is set on every bind and replaces the one left from the row's
        // previous item. It holds the holder rather than a fixed position, so it looks up the
        // row's position when tapped.
        holder.vendorTypeRecycleDesignBinding.root.setOnClickListener(VendorTypeClickListener(this, holder))
        holder.vendorTypeRecycleDesignBinding.setVendorType(vendorType)
        holder.vendorTypeRecycleDesignBinding.executePendingBindings()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder
    {
        val binding: VendorTypeBaseBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.vendor_type_recycle_design, parent, false)
        return VendorTypeAdapter.ViewHolder(binding)
    }

    interface OnVendorTypeClickListener
    {
        public fun onVendorTypeSelected(item: GetVendorTyppe)
    }

}
