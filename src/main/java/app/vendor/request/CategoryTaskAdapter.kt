/*
 * Shows CategoryTask names in a RecyclerView and narrows them with a text filter. Both lists start
 * as the same list passed to the constructor. The filter builds its result from allTasks, and
 * publishResults swaps that result into filteredTasks before a full refresh. Item count and
 * binding both read filteredTasks, so the rows shown always follow the latest filter result.
 */
package app.vendor.request

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zalvarix.realtyonegroup.R
import com.melnerex.zalvarix.model.home.CategoryTask

class CategoryTaskAdapter(context: Context, cityList: ArrayList<CategoryTask>) : RecyclerView.Adapter<CategoryTaskAdapter.CategoryTaskHolder>(), Filterable {


    /**
     * Starts at -1, which matches no row position; nothing in this class changes it.
     */
    var selectedPosition=-1
    var allTasks: ArrayList<CategoryTask>? = cityList
    var filteredTasks: ArrayList<CategoryTask>? = cityList

    override fun getItemCount(): Int {
        return filteredTasks?.size!!
    }

    override fun onBindViewHolder(holder: CategoryTaskHolder, position: Int) {

        try{
            // Exceptions while binding are printed and swallowed, so the row keeps whatever text
            // its recycled view last held.
            holder.bind(position)

        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryTaskHolder {

        val view = LayoutInflater.from(parent.context).inflate(R.layout.common_list_row, parent, false)

        return CategoryTaskHolder(view)

    }

    override fun getFilter(): Filter {
       return  CategoryTaskFilter();
    }


    inner class CategoryTaskHolder(val mView: View) : RecyclerView.ViewHolder(mView) {

        var task: CategoryTask? = null

        fun bind(position: Int) {
            // Reads by position from the filtered list, so positions refer to the current filter
            // result, not to allTasks.
            task = filteredTasks?.get(position)
            if (task != null) {
                mView.findViewById<TextView>(R.id.tvTitle).text = task!!.taskName
            }
        }

    }


    // Case-insensitive substring filter on the task names
    inner class CategoryTaskFilter: Filter() {
        /**
         * An empty query returns allTasks itself, not a copy; otherwise each task whose name
         * contains the query, ignoring case, is added to a new list. Example: query "pa" keeps
         * "Painting" and "Repair" and drops "Cleaning".
         */
        override fun performFiltering(charSequence: CharSequence): FilterResults {
            val  charString= charSequence.toString();
            var  newTasks = allTasks;
            if (charString.length == 0) {
                newTasks = allTasks;
            } else {
                val  filteredCityList= ArrayList<CategoryTask>();
                for (cityModel in allTasks!!) {

                     if (cityModel.taskName!!.toLowerCase().contains(charString.toLowerCase()))
                        filteredCityList.add(cityModel)

                }

                newTasks=filteredCityList;
            }

            val  filterResults= FilterResults();
            filterResults.values = newTasks;
            return filterResults;
        }

        override fun publishResults(charSequence: CharSequence, filterResults: FilterResults) {
            // Replaces filteredTasks with the result list and redraws every row, since both the
            // number and the order of rows may have changed.
            filteredTasks=filterResults.values as ArrayList<CategoryTask>
            notifyDataSetChanged();
        }

    }

}
