/*
 * Shows document categories as plain rows with no selection state and reports the tapped row's
 * model through listener. Binding only sets the row text and attaches a
 * LocalCategoryClickListener. That listener looks up the model by the holder's current position at
 * click time, not by the position that was bound.
 */
package app.documents

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.AbstractSavedVendorBinding
import com.zalvarix.realtyonegroup.R
import com.melnerex.zalvarix.model.document.DocumentCategoryModel

class LocalCategoryAdapter (
    context: Context, var list: ArrayList<DocumentCategoryModel>,var listener: OnLocalCategoryClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    interface OnLocalCategoryClickListener {
        fun onCategorySelected(category: DocumentCategoryModel)

    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

            val binding: AbstractSavedVendorBinding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.document_category_local_design, parent, false
            )
            return LocalCategoryViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val vendorCategoryViewHolder: LocalCategoryViewHolder =
                holder as LocalCategoryViewHolder
            val model: DocumentCategoryModel = list[position]
            val listener= LocalCategoryClickListener(this,vendorCategoryViewHolder)
            // A null name clears the text, so a recycled row never keeps an old label.
            vendorCategoryViewHolder.vendorTypeRecycleDesignBinding.vendorTypeText.setText(model?.name)

            vendorCategoryViewHolder.vendorTypeRecycleDesignBinding.root.setOnClickListener(listener)
        }


    class LocalCategoryViewHolder(val vendorTypeRecycleDesignBinding: AbstractSavedVendorBinding) :
        RecyclerView.ViewHolder(vendorTypeRecycleDesignBinding.root) {

    }
}
