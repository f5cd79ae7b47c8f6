/*
 * RecyclerView adapter that shows each county's name and state in a county_row binding with a
 * remove button. The button is tinted with the stored primary colour. Its click goes through
 * CountyClickListener to the CountySelectListener, which receives the whole list, the county, and
 * the position bound at that time.
 */
package app.vendor.edit

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.CountyBaseBinding
import com.zalvarix.realtyonegroup.R
import com.melnerex.zalvarix.common.AppApplication
import com.melnerex.zalvarix.model.vendor_type.CountiesResponse

public class CountiesAdapter(context: Context,arrayList:ArrayList<CountiesResponse>,val onSelectCounty: CountySelectListener) :
    RecyclerView.Adapter<CountiesAdapter.CountyViewHolder>() {

    var counties = arrayList

    /**
     * Cast at construction, so a context that is not an Activity throws ClassCastException.
     */
    val context = context as Activity

    interface CountySelectListener {
        fun onCountySelected(counties: ArrayList<CountiesResponse>, county: CountiesResponse, position: Int)
    }

    class CountyViewHolder(val countyRowBinding: CountyBaseBinding) : RecyclerView.ViewHolder(countyRowBinding.root)

    override fun getItemCount(): Int {

        return counties.size
    }

    override fun onBindViewHolder(holder: CountyViewHolder, position: Int) {

        val county = counties[position]
        // The position is captured at bind time; if the list changes without a rebind, the
        // listener reports the old position.
        holder.countyRowBinding.removeText.setOnClickListener(CountyClickListener(this,county,position))
        val colorStr = AppApplication.getSharedPref().getString("primary_color","")!!
        var defaultColor = ContextCompat.getColor(context, R.color.color_dark_grey)
        // Falls back to dark grey when the stored value is empty or is not a colour string that
        // Color.parseColor accepts, such as "#FF5722".
        val colorCode = try{
            Color.parseColor(colorStr)
        }catch (e: Exception){
            e.printStackTrace()
            defaultColor
        }
        holder.countyRowBinding.removeText.setBackgroundColor(colorCode)
        holder.countyRowBinding.countyName.text = "Name : " + county.name
        holder.countyRowBinding.countyState.text = "State : " + county.state

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CountyViewHolder {

        val binding = DataBindingUtil.inflate<CountyBaseBinding>(LayoutInflater.from(parent.context), R.layout.county_row,
            parent, false)
        return CountyViewHolder(binding)
    }
}
