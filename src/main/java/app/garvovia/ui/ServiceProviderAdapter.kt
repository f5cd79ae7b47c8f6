/*
 * Shows service providers as a RecyclerView list of logo and name rows built from a data-bound
 * layout, and hands a tapped provider to the listener given at construction. Each bind sets a
 * fresh click listener and image request on the recycled row, so no state from the previous item
 * survives.
 */
package app.garvovia.ui

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.AbstractSavedVendorBinding
import com.zalvarix.realtyonegroup.R
import com.melnerex.zalvarix.model.saving_flow.GetServiceProviderResponse
import com.bumptech.glide.Glide

class ServiceProviderAdapter(val context: Context, var providers: ArrayList<GetServiceProviderResponse>,
                             val listener: OnProviderClickListener) : RecyclerView.Adapter<ServiceProviderAdapter.ViewHolder>() {

    /**
     * Receives the provider whose row was tapped.
     */
    interface OnProviderClickListener {
        fun onProviderSelected(provider: GetServiceProviderResponse)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding: AbstractSavedVendorBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.document_category_local_design, parent, false
        )
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        // Reads providers on each call, so replacing the var takes effect once the adapter is
        // notified.
        return providers.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = providers[position]
        holder.vendorTypeRecycleDesignBinding.mainLayout.setOnClickListener(ServiceProviderClickListener(this, item))
        // Null or empty logos fall to the else branch, which loads the placeholder itself so Glide
        // replaces any logo left from a recycled row.
        if (item.logo != null && !TextUtils.isEmpty(item.logo)) {
            holder.vendorTypeRecycleDesignBinding.ivSave.visibility = View.VISIBLE
            Glide.with(context).asDrawable()
                .load(item.logo)
                .placeholder(R.drawable.ic_placeholder_provider).error(R.drawable.ic_placeholder_provider)
                .into(holder.vendorTypeRecycleDesignBinding.ivSave)
        } else {
            holder.vendorTypeRecycleDesignBinding.ivSave.visibility = View.VISIBLE
            Glide.with(context)
                .load(R.drawable.ic_placeholder_provider).placeholder(R.drawable.ic_placeholder_provider)
                .error(R.drawable.ic_placeholder_provider).into(holder.vendorTypeRecycleDesignBinding.ivSave)
        }
        // A null name leaves the text empty.
        holder.vendorTypeRecycleDesignBinding.vendorTypeText.text = item.name
    }

    class ViewHolder(val vendorTypeRecycleDesignBinding: AbstractSavedVendorBinding) :
        RecyclerView.ViewHolder(vendorTypeRecycleDesignBinding.root)
}
