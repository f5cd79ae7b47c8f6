/*
 * Lists franchises in a RecyclerView, one data-bound row per entry, and loads each logo with Glide
 * through buildUserAgentUrl. Taps go through a FranchiseItemClickListener, which reads vendorList
 * and listener back from this adapter and passes the tapped franchise on. The list is fixed at
 * construction, and the search code shows new results by building a new adapter.
 */
package app.registration

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.FranchiseItemBaseBinding
import app.dialog.buildUserAgentUrl
import com.bumptech.glide.Glide
import com.zalvarix.realtyonegroup.R
import com.melnerex.zalvarix.model.is_user_exist_with_brand.GetFranchiseListResponse

class FranchiseListAdapter(
    context: Context,
    vendorDetailList: List<GetFranchiseListResponse>,
    var listener: OnFranchiseClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return vendorList.size
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // The cast holds because onCreateViewHolder creates only FranchiseViewHolder instances.
        val viewHolder = holder as FranchiseViewHolder
        val vendor = vendorList[position]

        // A new listener is made on each bind, and it looks up the holder's position when tapped
        // rather than using the position bound here.
        val itemClickListener = FranchiseItemClickListener(this, viewHolder)
        viewHolder.binding.root.setOnClickListener(itemClickListener)

        viewHolder.binding.setFranchise(vendor)

        val imagePath: String? = vendor.logo
        // With no logo, the recycled view's image and any pending load are cleared.
        if (imagePath != null && imagePath.isNotEmpty()) {
            Glide.with(viewHolder.binding.root)
                .asDrawable()
                .load(buildUserAgentUrl(imagePath))
                .into(viewHolder.binding.icon)
        } else {
            Glide.with(viewHolder.binding.root).clear(viewHolder.binding.icon)
            viewHolder.binding.icon.setImageDrawable(null)
        }
        // Applies the bound franchise now instead of on the next frame, so a recycled row does not
        // show its old entry.
        viewHolder.binding.executePendingBindings()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        val binding: FranchiseItemBaseBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.franchise_recycle_design, parent, false
        )
        return FranchiseViewHolder(binding)
    }

    class FranchiseViewHolder : RecyclerView.ViewHolder {
        lateinit var binding: FranchiseItemBaseBinding
        constructor(b: FranchiseItemBaseBinding) : super(b.root) {
            binding = b
        }
    }

    val vendorList: List<GetFranchiseListResponse>
    init {
        vendorList = vendorDetailList
    }
    interface OnFranchiseClickListener {
        fun onFranchiseSelected(franchise: GetFranchiseListResponse)
    }
}
