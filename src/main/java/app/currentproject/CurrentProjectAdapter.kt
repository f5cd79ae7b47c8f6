/*
 * Drives an expandable list where each CurrentProject is a header row and its MoveVendorsList
 * entries are the child rows, with expansion handled by CategoryAdapter. Header binding shows the
 * project and a completed or ongoing status chosen by pastProjects. It also shows a show or hide
 * label taken from the model's isExpanded state, and changeHeaderIcon refreshes that label
 * whenever a header is expanded or collapsed. Child binding fills in the vendor's contact details
 * and hides the email or website block when it is empty. setPastProjects always redraws every row,
 * while setLoading redraws only when loading ends.
 */
package app.currentproject

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.base.CategoryAdapter
import app.binding.AbstractVendorDetailBinding
import app.binding.CurrentProjectBaseBinding
import com.melnerex.zalvarix.model.home.CurrentProject
import com.melnerex.zalvarix.model.home.MoveVendorsList
import com.zalvarix.realtyonegroup.R
import unnamed.VendorLinkClickListener

class CurrentProjectAdapter(
    val context: Context,
    currentProjects: ArrayList<CurrentProject>
) : CategoryAdapter<MoveVendorsList, CurrentProject, CurrentProjectAdapter.HeaderViewHolder, CurrentProjectAdapter.ItemViewHolder>(
    currentProjects, CategoryAdapter.Orientation.VERTICAL
) {
    // Past projects are labelled as completed, current ones as ongoing
    private var pastProjects = false

    /**
     * Every header's status text reads this flag, so the whole list is redrawn; otherwise rows
     * already on screen would keep the old label.
     */
    fun setPastProjects(pastProjects: Boolean) {
        this.pastProjects = pastProjects
        notifyDataSetChanged()
    }

    // Rows are redrawn again once loading is over
    fun setLoading(loading: Boolean) {
        // notifyEnabled is the inherited flag and is false only while loading; for example,
        // setLoading(true) then setLoading(false) leaves it true and causes exactly one redraw.
        notifyEnabled = !loading
        if (!loading) notifyDataSetChanged()
    }

    class HeaderViewHolder(val currentProjectHeaderRecycleDesignBinding: CurrentProjectBaseBinding) : CategoryAdapter.BaseHeaderViewHolder(currentProjectHeaderRecycleDesignBinding.root)

    class ItemViewHolder(val currentProjectRecycleDesignBinding: AbstractVendorDetailBinding) : CategoryAdapter.BaseItemViewHolder(currentProjectRecycleDesignBinding.root)

    override fun onCreateHeaderViewHolder(parent: ViewGroup, viewType: Int): HeaderViewHolder {
        val binding: CurrentProjectBaseBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.context),
            R.layout.current_project_header_recycle_design, parent, false)
        return HeaderViewHolder(binding)
    }

    override fun onBindHeaderViewHolder(holder: HeaderViewHolder, model: CurrentProject) {
        val binding = holder.currentProjectHeaderRecycleDesignBinding
        binding.setProject(model)
        // Applies the project binding now, so the direct text changes below are made after it
        // within this same bind.
        binding.executePendingBindings()
        binding.statusText.setText(if (pastProjects) R.string.txt_project_completed else R.string.txt_project_ongoing)
        setExpansionText(holder, model)
    }

    override fun onBindItemViewHolder(holder: ItemViewHolder, item: MoveVendorsList, model: CurrentProject) {
        val binding = holder.currentProjectRecycleDesignBinding
        binding.setVendor(item)
        binding.executePendingBindings()
        binding.emailText.text = item.email
        // isEmpty treats null and empty alike; both branches are set because a recycled holder may
        // still carry the previous vendor's visibility.
        binding.emailLayout.visibility = if (TextUtils.isEmpty(item.email)) View.GONE else View.VISIBLE
        binding.websiteText.text = item.website
        binding.websiteLayout.visibility = if (TextUtils.isEmpty(item.website)) View.GONE else View.VISIBLE
        // Each tap handler gets a new listener tied to this adapter; the call icon's listener is
        // given the vendor, and the website block's listener is given the holder.
        binding.callIcon.setOnClickListener(VendorLinkClickListener(0, this, item))
        binding.websiteLayout.setOnClickListener(VendorLinkClickListener(1, this, holder))
    }

    override fun changeHeaderIcon(expandableViewHolder: BaseHeaderViewHolder, expandedViewHolder: BaseItemViewHolder, expandedItem: Any, expandableType: ModelBase<*>) {
        // The cast holds because onCreateHeaderViewHolder only ever creates HeaderViewHolder; only
        // the header label changes, and the other arguments are not used.
        setExpansionText(expandableViewHolder as HeaderViewHolder, expandableType)
    }

    private fun setExpansionText(holder: HeaderViewHolder, model: ModelBase<*>) {
        // For example, a header whose model has isExpanded true shows txt_hide_pros, and a
        // collapsed one shows txt_show_pros.
        holder.currentProjectHeaderRecycleDesignBinding.addressText
            .setText(if (model.isExpanded) R.string.txt_hide_pros else R.string.txt_show_pros)
    }
}
