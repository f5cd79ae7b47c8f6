/*
 * Tells the adapter's listener which vendor type was tapped, found by the holder's position at
 * click time.
 */
package app.vendor.add

import android.view.View

class VendorTypeClickListener(val adapter: VendorTypeAdapter, val holder: VendorTypeAdapter.ViewHolder) : View.OnClickListener
{
    override fun onClick(view: View?)
    {
        adapter.listener.onVendorTypeSelected(adapter.vendorDetailList.get(holder.adapterPosition))
    }
}
