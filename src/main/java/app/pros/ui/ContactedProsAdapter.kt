/*
 * Lists contacted vendors grouped by date. Each outer row takes one key of hashMap, parses it as
 * yyyy-MM-dd, shows it as a long date, and hosts a nested ProsCategoryAdapter for that day's
 * vendors grouped by category. The descending flag chooses whether rows follow the map's key
 * iteration order or its reverse. setSearchText stores the label shown on row 0 and rebinds every
 * row; tapping that label reaches the FilterCallback through FilterViewClickListener.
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
import app.binding.FilterBaseBinding
import com.zalvarix.realtyonegroup.R
import com.melnerex.zalvarix.model.home.MoveVendorsList
import java.text.SimpleDateFormat

class ContactedProsAdapter(
    private val context: Context,
    var hashMap: HashMap<String, ArrayList<MoveVendorsList>>,
    val onFilterClick: FilterCallback
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Reassigned on every bind, so it holds only the nested adapter of the most recently bound
     * row.
     */
    lateinit var subContactedProsAdapter: ProsCategoryAdapter
    /**
     * Replaced on every bind; it holds the category grouping of the last bound row.
     */
    var subCategoryMap: HashMap<String, ArrayList<MoveVendorsList>> =
        HashMap<String, ArrayList<MoveVendorsList>>()
    var descending = false
    var showEmptyState = false
    private var searchText = ""

    class ViewHolder(val prosCategoryListDesignBinding: FilterBaseBinding) : RecyclerView.ViewHolder(prosCategoryListDesignBinding.root)

    fun setSearchText(bool: String) {
        this.searchText = bool
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding: FilterBaseBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.main_contacted_pros_design, parent, false
        )

        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as ViewHolder
        val sdformat = SimpleDateFormat("yyyy-MM-dd")
        var newDate = SimpleDateFormat("dd MMMM yyyy")
        holder.prosCategoryListDesignBinding.tvFilter.text = this.searchText
        // A key in any format other than yyyy-MM-dd makes parse throw, so every key must follow
        // that pattern.
        var d1 =
            if (descending) sdformat.parse(hashMap.keys.toList().get(position))!! else sdformat.parse(
                hashMap.keys.reversed().get(position)
            )!!
        // Only the first row shows the filter label
        if (position == 0) {
            holder.prosCategoryListDesignBinding.tvFilter.visibility = View.VISIBLE
        } else holder.prosCategoryListDesignBinding.tvFilter.visibility = View.GONE
        holder.prosCategoryListDesignBinding.tvFilter.setOnClickListener(FilterViewClickListener(this))
        holder.prosCategoryListDesignBinding.tvDate.text = newDate.format(d1)
        var categoryList = ArrayList<MoveVendorsList>()
        // Uses the same key index as the date above, so the vendors listed match the heading
        // shown.
        categoryList = if (descending) hashMap.get(hashMap.keys.toList().get(position))!!
        else hashMap.get(hashMap.keys.reversed().get(position))!!
        // Group the day's vendors by their category
        subCategoryMap = HashMap<String, ArrayList<MoveVendorsList>>()
        // For vendors in categories A, B, A, the map ends as A holding the first and third vendors
        // and B holding the second. A null category throws at the !! when it is first put.
        for (i in 0 until categoryList.size) {
            if (!subCategoryMap.containsKey(categoryList[i].category)) {
                val subList = ArrayList<MoveVendorsList>()
                subList.add(categoryList[i])
                subCategoryMap.put(categoryList[i].category!!, subList)
            } else {
                var subList = ArrayList<MoveVendorsList>()
                // The existing list is extended in place; the put that follows stores the same
                // list again.
                subList = subCategoryMap.get(categoryList[i].category)!!
                subList.add(categoryList[i])
                subCategoryMap.put(categoryList[i].category!!, subList)
            }
        }
        holder.prosCategoryListDesignBinding.rlMainCategoryListA.layoutManager = LinearLayoutManager(context)
        Log.e(
            "ZalvaRix",
            "ContactedProsAdapter::DataPassedToSubContactedProsAdapter::${subCategoryMap}"
        )
        // The date passed here follows the same order as the date shown.
        subContactedProsAdapter = ProsCategoryAdapter(
            context,
            if (descending) hashMap.keys.toList().get(position) else hashMap.keys.reversed().get(position),
            subCategoryMap
        )
        holder.prosCategoryListDesignBinding.rlMainCategoryListA.adapter = subContactedProsAdapter

    }

    /**
     * With showEmptyState set, exactly one row is reported, whatever the size of hashMap.
     */
    override fun getItemCount(): Int {
        if (!showEmptyState)
            return hashMap.size
        else
            return 1
    }

    /**
     * Implemented by the host screen; it receives true whenever the filter label is tapped.
     */
    interface FilterCallback {
        fun onFilterSelected(boolean: Boolean)
    }
}
