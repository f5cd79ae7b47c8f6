/*
 * Shows categories as recycler cells with a label and an image, each with its own click handler
 * that passes the category to the supplied CategoryClickListener. Binding the final position also
 * notifies the LastItemListener. Images are loaded with Glide from a URL built by
 * buildUserAgentUrl.
 */
package app.home

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.ImageTextBaseBinding
import app.dialog.buildUserAgentUrl
import com.bumptech.glide.Glide
import com.zalvarix.realtyonegroup.R
import com.melnerex.zalvarix.model.home.CategoryList

/**
 * arrayList is read directly on every bind, so changes to it show only after the adapter is
 * notified.
 */
class CategoryGridAdapter(
    val context: Context,
    val arrayList: List<CategoryList>,
    val onLastItemAddition: LastItemListener,
    val onItemClick: CategoryClickListener
) :
    RecyclerView.Adapter<CategoryGridAdapter.CategoryViewHolder>() {

    interface LastItemListener {
        fun onLastItem(flag: Boolean)
    }

    interface CategoryClickListener {
        fun onItemClick(categoryData: CategoryList)
    }

    class CategoryViewHolder(val popularServiceLayoutBinding: ImageTextBaseBinding) :
        RecyclerView.ViewHolder(popularServiceLayoutBinding.root)


    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        val category = arrayList[position]
        /**
         * A null or empty name leaves the label untouched, so a recycled holder keeps whatever
         * text it last showed.
         */
        if (category != null && category.name != null && !TextUtils.isEmpty(category.name)) {
            holder.popularServiceLayoutBinding.label.text = category.name
        }
        holder.popularServiceLayoutBinding.root.setOnClickListener(
            CategoryGridClickHandler(
                this,
                category
            )
        )
        /**
         * This fires every time the last position is bound, including rebinds after scrolling;
         * with 3 categories it fires when position 2 is bound.
         */
        if (position == arrayList.size - 1) onLastItemAddition.onLastItem(
            true
        )
        val url = category.image
        /**
         * When image is null or empty no request is made, and the image view keeps its current
         * content.
         */
        if (url != null && url.isNotEmpty()) {
            val requestManager = Glide.with(context)
            val glideUrl = buildUserAgentUrl(category.image!!)
            // The model is set on the request builder
            val requestBuilder = requestManager.asDrawable().load(glideUrl)
            // Placeholder and error image, then load into the category image
            requestBuilder.placeholder(R.drawable.ic_category_place)
                .error(R.drawable.ic_category_place)
                .into(holder.popularServiceLayoutBinding.image)
        }
    }

    override fun getItemCount(): Int {
        return arrayList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
        // The row is inflated without attaching it to the parent, because RecyclerView adds it
        // itself.
        val binding: ImageTextBaseBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.popular_service_layout, parent, false
        )
        return CategoryViewHolder(binding)
    }
}
