package app.currentproject

import android.content.Context
import app.base.CategoryAdapter
import app.binding.AbstractVendorDetailBinding
import app.binding.CurrentProjectBaseBinding
import com.melnerex.zalvarix.model.home.CurrentProject
import com.melnerex.zalvarix.model.home.MoveVendorsList

/**
 * Groups MoveVendorsList items under CurrentProject headers in a vertical CategoryAdapter. Each
 * project's move_vendor_data, filled by CurrentProjectLoader, supplies the child rows.
 */
class CurrentProjectAdapter(
    val context: Context,
    currentProjects: ArrayList<CurrentProject>
) : CategoryAdapter<MoveVendorsList, CurrentProject, CurrentProjectAdapter.HeaderViewHolder, CurrentProjectAdapter.ItemViewHolder>(
    currentProjects, CategoryAdapter.Orientation.VERTICAL
) {
    /**
     * Holds the data binding for a project header row. The root view is passed to the base holder
     * so the base adapter can manage it.
     */
    class HeaderViewHolder(val currentProjectHeaderRecycleDesignBinding: CurrentProjectBaseBinding) : CategoryAdapter.BaseHeaderViewHolder(currentProjectHeaderRecycleDesignBinding.root)

    /**
     * Holds the binding for a single vendor row shown beneath its project header.
     */
    class ItemViewHolder(val currentProjectRecycleDesignBinding: AbstractVendorDetailBinding) : CategoryAdapter.BaseItemViewHolder(currentProjectRecycleDesignBinding.root)
}
