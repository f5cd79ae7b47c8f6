/*
 * Binds a list of home-security responses into RecyclerView rows that show a logo and a name, and
 * forwards row taps to a listener. onCreateViewHolder inflates the row layout through data
 * binding. onBindViewHolder then fills each holder for its position and installs a
 * HomeSecurityClickListener that calls back into this adapter's listener. The list and listener
 * are mutable properties read at bind time and at click time, so a replaced list only shows after
 * the adapter is notified.
 */
package app.garvovia.ui

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.SavedVendorBinding
import app.dialog.buildUserAgentUrl
import com.bumptech.glide.Glide
import com.zalvarix.realtyonegroup.R
import com.melnerex.zalvarix.model.saving_flow.GetHomeSecurityResponse

class HomeSecurityAdapter(
    val context: Context,
    var list: ArrayList<GetHomeSecurityResponse>,
    var listener: OnSecurityItemClickListener
) : RecyclerView.Adapter<HomeSecurityAdapter.HomeSecurityViewHolder>() {

    interface OnSecurityItemClickListener {
        fun onItemClick(item: GetHomeSecurityResponse)
    }

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: HomeSecurityViewHolder, position: Int) {
        val item: GetHomeSecurityResponse? = list[position]
        // A new click listener is set on every bind, so a recycled holder reports the item now at
        // its position.
        holder.vendorTypeRecycleDesignBinding.mainLayout.setOnClickListener(HomeSecurityClickListener(this, item))
        // The logo is shown only when it is non-null and non-empty. Glide loads it through
        // buildUserAgentUrl and shows the document placeholder both while loading and on failure.
        if (item?.logo != null && !TextUtils.isEmpty(item.logo)) {
            holder.vendorTypeRecycleDesignBinding.ivSave.visibility = View.VISIBLE
            Glide.with(context)
                .load(buildUserAgentUrl(item.logo))
                .placeholder(R.drawable.ic_document_place)
                .error(R.drawable.ic_document_place)
                .into(holder.vendorTypeRecycleDesignBinding.ivSave)
        } else {
            // Hiding the image here stops a recycled holder from keeping the previous row's logo.
            holder.vendorTypeRecycleDesignBinding.ivSave.visibility = View.GONE
        }
        // A null item leaves the name text null.
        holder.vendorTypeRecycleDesignBinding.vendorTypeText.text = item?.name
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HomeSecurityViewHolder {
        val binding: SavedVendorBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.document_category_local_design,
            parent,
            false
        )
        return HomeSecurityViewHolder(binding)
    }

    class HomeSecurityViewHolder(val vendorTypeRecycleDesignBinding: SavedVendorBinding) :
        RecyclerView.ViewHolder(vendorTypeRecycleDesignBinding.root)
}
