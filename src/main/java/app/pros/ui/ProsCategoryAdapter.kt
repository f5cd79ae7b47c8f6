/*
 * Binds one expandable row per key of a map from category name to vendor list. Each row shows the
 * key as its header, the first vendor's image or a placeholder as its icon, and a nested vertical
 * list of that category's vendors through ContactedVendorAdapter. Every bind resets the row to
 * collapsed and sets a header click listener that holds the row's holder.
 */
package app.pros.ui

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.ListItemBaseBinding
import app.dialog.buildUserAgentUrl
import com.bumptech.glide.Glide
import com.zalvarix.realtyonegroup.R
import com.melnerex.zalvarix.model.home.MoveVendorsList

class ProsCategoryAdapter(
    val context: Context,
    date: String,
    private val categoryMap: HashMap<String, ArrayList<MoveVendorsList>> ) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Reassigned on every bind, so it holds only the most recently bound row's adapter.
     */
    private lateinit var innerAdapter: ContactedVendorAdapter


    class ProsCategoryViewHolder(val binding: ListItemBaseBinding) : RecyclerView.ViewHolder(binding.root){

    }


    override fun getItemCount(): Int {
        return categoryMap.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as ProsCategoryViewHolder

        // Rows map to keys by iterating the key set, so row order follows HashMap iteration order,
        // which is stable only while the map is unchanged.
        viewHolder.binding.tvHeaderText.text = categoryMap.keys.elementAt(position).toString()
        viewHolder.binding.rlHeader.setOnClickListener(ExpandToggleListener(viewHolder))
        // A null or empty image on the first vendor skips loading and shows the placeholder
        // directly.
        if(categoryMap.get(categoryMap.keys.elementAt(position))?.get(0)?.image.isNullOrEmpty()) {
            viewHolder.binding.ivStart.setImageResource(R.drawable.ic_category_place)
        }else{
            Glide.with(context)
                .load(buildUserAgentUrl((categoryMap.get(categoryMap.keys.elementAt(position))?.get(0)?.image)!!))
                .placeholder(R.drawable.ic_category_place)
                .error(R.drawable.ic_category_place)
                .into(viewHolder.binding.ivStart)
        }

        // Each bind resets the row to collapsed (down icon, nested list hidden), whatever state the
        // holder had.
        viewHolder.binding.ivEnd.setBackgroundResource(R.drawable.ic_down_arrow)
        viewHolder.binding.rvAdd.visibility = View.GONE
        Log.e("ZalvaRix", "SubContactedProsAdapter::DataPassedToProsCategoryAdapter2::${categoryMap.get(categoryMap.keys.elementAt(position))!!}")

        // A fresh nested adapter and layout manager per bind keep recycled holders from showing a
        // previous category's vendors.
        innerAdapter = ContactedVendorAdapter(context, categoryMap.get(categoryMap.keys.elementAt(position))!!)
        viewHolder.binding.rvAdd.layoutManager = LinearLayoutManager(context)
        viewHolder.binding.rvAdd.adapter = innerAdapter
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding: ListItemBaseBinding =
            DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.contacted_sub_list_design,
                parent,
                false
            )
        return  ProsCategoryViewHolder(binding)
    }

}
