/*
 * Binds CategoryList entries into categorylist_item_design rows. Each row's icon is loaded with
 * Glide from the category image URL, or from a light-grey color when there is none, with
 * ic_category_place as placeholder and error. Each bind hands the category to the binding and
 * flushes it at once. Row clicks go through CategoryClickHandler, which reads categories and
 * listener back off this adapter at click time.
 */
package app.home

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.zalvarix.realtyonegroup.R
import com.melnerex.zalvarix.model.home.CategoryList
import app.dialog.buildUserAgentUrl
import app.binding.BaseCategoryBinding
import com.bumptech.glide.Glide

/**
 * categories and listener are public vars so CategoryClickHandler can read the current list and
 * callback when a row is clicked.
 */
class CategoryAdapter(
    val context: Context,
    var categories: List<CategoryList>,
    var listener: CategoryClickListener,
    flag: Boolean
) : RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder>() {
    class CategoryViewHolder(val categoryListBinding: BaseCategoryBinding) :
        RecyclerView.ViewHolder(categoryListBinding.root)


    override fun getItemCount() = categories.size

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        (categories[position]).also { category ->
            val handler = CategoryClickHandler(this, holder)
            // The null check above makes image non-null at the !! below.
            if (category.image != null && !TextUtils.isEmpty(category.image)) {
                (context.let {
                    Glide
                        .with(it)
                        .load(buildUserAgentUrl(category.image!!))
                        .placeholder(R.drawable.ic_category_place)
                        .error(R.drawable.ic_category_place)
                }).into(holder.categoryListBinding.iconView)

            } else {
                (context.let {
                    // Loading a color instead of skipping Glide replaces any icon left on a
                    // recycled view by an earlier category.
                    Glide
                        .with(it)
                        .load(R.color.color_lightgrey)
                        .placeholder(R.drawable.ic_category_place)
                        .error(R.drawable.ic_category_place)
                }).into(holder.categoryListBinding.iconView)
            }

            // executePendingBindings applies the new category right away instead of on the next
            // frame, so the row shows current data before it is measured.
            holder.categoryListBinding.apply {
                root.setOnClickListener(handler)
                category?.let { setCategory(it) }
                executePendingBindings()
            }
        }
    }

    interface CategoryClickListener {
        fun onCategoryClick(category: CategoryList)
    }

    /**
     * The view type is ignored; every category row uses the one layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, p1: Int) =
        CategoryViewHolder(
            DataBindingUtil.inflate<BaseCategoryBinding>(
                LayoutInflater.from(parent.context), R.layout.categorylist_item_design, parent, false
            )
        )
}
