/*
 * Builds row holders by inflating the current project layout through data binding and wrapping it
 * in the current project item holder.
 */
package app.base

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.AbstractVendorDetailBinding
import app.currentproject.CurrentProjectAdapter
import com.zalvarix.realtyonegroup.R

class CreateViewHolder(private val adapter: CategoryAdapter<*, *, *, *>) : (ViewGroup, Int) -> RecyclerView.ViewHolder {
    /**
     * The view type is not read, so every type gets the same layout and holder class.
     */
    override fun invoke(parent: ViewGroup, type: Int): RecyclerView.ViewHolder {
        // child rows are only created for current projects
        adapter as CurrentProjectAdapter
        // Passing false leaves attaching the inflated view to the RecyclerView.
        val binding: AbstractVendorDetailBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
            R.layout.current_project_recycle_design, parent, false)

        return CurrentProjectAdapter.ItemViewHolder(binding)
    }
}
