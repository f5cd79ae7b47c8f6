/*
 * Shows categories as data-bound rows and reports taps through CategoryClickListener. Each bind
 * sets the row's category on the AbstractCategoryBinding and applies it at once. It also attaches
 * a CategoryItemClickListener, which reads categories and listener back from this adapter when a
 * row is clicked.
 */
package app.pros.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.AbstractCategoryBinding
import com.zalvarix.realtyonegroup.R
import com.melnerex.zalvarix.model.home.CategoryList

class ProsAdapter constructor(
    context: Context,
    categories: List<CategoryList?>,
    var listener: CategoryClickListener
) : RecyclerView.Adapter<ProsAdapter.CategoryViewHolder>() {

    interface CategoryClickListener {
        fun onCategorySelected(category: CategoryList)
    }

    /**
     * The cast is unchecked and neither copies nor filters the list, so any null element stays in
     * it.
     */
    val categories: List<CategoryList> = categories as List<CategoryList>

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): CategoryViewHolder {
        val binding = DataBindingUtil.inflate<AbstractCategoryBinding>(
            LayoutInflater.from(parent.context),
            R.layout.pros_category_list_design,
            parent,
            false
        )

        return CategoryViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: CategoryViewHolder,
        i: Int
    ) {
        // The listener resolves the holder's position at click time, so the right category is
        // reported even after rows move.
        holder.prosCategoryListDesignBinding.root.setOnClickListener(CategoryItemClickListener(this, holder))
        val category = categories[i]
        holder.prosCategoryListDesignBinding.setCategory(category)
        // Applies the new category immediately rather than on the next frame, so a recycled row
        // does not briefly show its old category.
        holder.prosCategoryListDesignBinding.executePendingBindings()
    }

    override fun getItemCount(): Int {
        return categories.size
    }

    class CategoryViewHolder(val prosCategoryListDesignBinding: AbstractCategoryBinding) : RecyclerView.ViewHolder(
        prosCategoryListDesignBinding.root
    )

}
