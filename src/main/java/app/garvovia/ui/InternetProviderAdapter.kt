/*
 * RecyclerView adapter that shows internet and cable providers from a list, one row per provider
 * with a logo and a name. Each bind attaches a ProviderClickListener that passes that row's
 * provider to the listener given at construction. Logos load through Glide from buildUserAgentUrl,
 * and the provider placeholder image appears while loading, on error, or when a provider has no
 * logo. The list is held by reference, and rows are created through data binding.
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
import app.dialog.buildUserAgentUrl
import com.bumptech.glide.Glide
import com.zalvarix.realtyonegroup.R
import com.melnerex.zalvarix.model.saving_flow.GetInternetCableProviderResponse

class InternetProviderAdapter(
        private val context : Context,
        private val list : ArrayList<GetInternetCableProviderResponse>,
        val listener : ProviderSelectedListener
) : RecyclerView.Adapter<InternetProviderAdapter.ViewHolder>() {
  override fun getItemCount(): Int {
    return list.size
  }

  override fun onBindViewHolder(holder: ViewHolder, position: Int) {
    val response: GetInternetCableProviderResponse? = list[position]
    // A new listener is created on every bind because rows are recycled; capturing this position's
    // response keeps a click tied to the item currently shown.
    holder.vendorTypeRecycleDesignBinding.mainLayout.setOnClickListener(ProviderClickListener(this, response))
    // Only a non-null, non-empty logo is requested from the network; the placeholder also covers
    // load failures.
    if (response?.logo != null && !TextUtils.isEmpty(response.logo)) {
      holder.vendorTypeRecycleDesignBinding.ivSave.visibility = View.VISIBLE
      Glide.with(context)
              .asDrawable()
              .load(buildUserAgentUrl(response.logo))
                      .placeholder(R.drawable.ic_placeholder_provider)
                      .error(R.drawable.ic_placeholder_provider)
              .into(holder.vendorTypeRecycleDesignBinding.ivSave)
    } else {
      // The placeholder is loaded explicitly instead of leaving the image alone, so a recycled row
      // does not keep the previous provider's logo.
      holder.vendorTypeRecycleDesignBinding.ivSave.visibility = View.VISIBLE
      Glide.with(context)
              .load(R.drawable.ic_placeholder_provider)
              .placeholder(R.drawable.ic_placeholder_provider)
              .error(R.drawable.ic_placeholder_provider)
              .into(holder.vendorTypeRecycleDesignBinding.ivSave)
    }

    holder.vendorTypeRecycleDesignBinding.vendorTypeText.text = response?.name
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
    return ViewHolder(
        DataBindingUtil.inflate<AbstractSavedVendorBinding>(
            LayoutInflater.from(parent.context), R.layout.document_category_local_design, parent, false
        )
    )
  }

  /**
   * Callback that receives the provider of the clicked row.
   */
  interface ProviderSelectedListener {
    fun onProviderSelected(provider : GetInternetCableProviderResponse)
  }

  /**
   * Holds the row binding so that onBindViewHolder reaches mainLayout, ivSave and vendorTypeText
   * directly.
   */
  class ViewHolder(val vendorTypeRecycleDesignBinding: AbstractSavedVendorBinding) : RecyclerView.ViewHolder(vendorTypeRecycleDesignBinding.root)

}
