/*
 * Binds checklist responses into rows inflated from checklist_row_design, and only the first two
 * entries are ever shown. Each bind fills the title, description, action heading and image, but
 * only for values that are present. It then restyles the containers with a pink border and tint.
 * The get-started border and text take their color from the "secondary_color" preference, or dark
 * grey when parsing it throws. Taps on the get-started text go to a ChecklistClickListener, which
 * reads itemClickListener back off this adapter to report the bound item.
 */
package app.checklist

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.zalvarix.realtyonegroup.R
import com.melnerex.zalvarix.common.AppApplication
import com.melnerex.zalvarix.model.home.move_list.GetCheckListResponse
import app.binding.SavingsBaseBinding
import app.dialog.buildUserAgentUrl
import com.zalvarix.api.CollectionUtils
import com.bumptech.glide.Glide
import java.util.ArrayList

/**
 * itemClickListener is public so ChecklistClickListener can reach it through the adapter
 * reference. items is a var, so the list can be swapped by callers.
 */
class ChecklistAdapter(
    val context: Context,
    var items: ArrayList<GetCheckListResponse>,
    val itemClickListener: OnItemClickListener
) :
    RecyclerView.Adapter<ChecklistAdapter.ChecklistViewHolder>() {
    /**
     * Keeps the data binding so onBindViewHolder can reach each row view by its generated property
     * instead of calling findViewById.
     */
    class ChecklistViewHolder(val checklistRowDesignBinding: SavingsBaseBinding) :
        RecyclerView.ViewHolder(checklistRowDesignBinding.root)

    // Shows at most two checklist items
    override fun getItemCount(): Int {
        /**
         * With five items the RecyclerView asks for positions 0 and 1 only, so indexes 2 and above
         * are never bound.
         */
        return if (items.size > 2)
            2
        else
            items.size
    }

    /**
     * Runs for every position below getItemCount, so position is always 0 or 1 and indexes items
     * directly.
     */
    override fun onBindViewHolder(holder: ChecklistViewHolder, position: Int) {
        var item = items[position]
        // Null and empty names both skip the assignment, so the title view is left as it was.
        if (item?.name != null && !TextUtils.isEmpty(item?.name)) {
            holder.checklistRowDesignBinding.qualifyTitleText.text = item?.name
        }
        if (item?.description != null && !TextUtils.isEmpty(item?.description)) {
            holder.checklistRowDesignBinding.qualifyDescText.text = item?.description
        }

        // do_it_now is itself nullable, so it is checked before its heading is read.
        if (item?.do_it_now != null && item?.do_it_now?.heading != null && !TextUtils.isEmpty(item?.do_it_now?.heading))
            holder.checklistRowDesignBinding.getStartedText.text = item?.do_it_now?.heading

        // Visibility is set in both branches. A row without an image therefore collapses its
        // container, and a row with one shows it again. Glide shows light grey while loading and
        // if the load fails.
        if (item?.image != null && !TextUtils.isEmpty(item?.image)) {
            holder.checklistRowDesignBinding.imageContainer.visibility = View.VISIBLE
            Glide.with(context)
                .load(buildUserAgentUrl(item?.image))
                .placeholder(R.color.color_lightgrey)
                .error(R.color.color_lightgrey)
                .into(holder.checklistRowDesignBinding.savingsIcon)
        }else{
            holder.checklistRowDesignBinding.imageContainer.visibility = View.GONE

        }

        // The cast only works if orange_border_rounded inflates to a GradientDrawable; any other
        // drawable type throws ClassCastException here. The stroke is 2 pixels wide.
        holder.checklistRowDesignBinding.actionContainer.background = context.getDrawable(R.drawable.orange_border_rounded)
        (holder.checklistRowDesignBinding.actionContainer.background as GradientDrawable).setStroke(2, ContextCompat.getColor(context, R.color.color_logout_pink))


        // The drawable and tint set here are overridden by the setBackgroundColor call below.
        holder.checklistRowDesignBinding.innerSavingContainer.background = context.getDrawable(R.drawable.default_rounded)
        holder.checklistRowDesignBinding.innerSavingContainer.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.color_logout_pink))
        val color = ContextCompat.getColor(context, R.color.color_logout_pink)
        // setBackgroundColor replaces the default_rounded drawable set just above with a plain
        // color built from the pink via colorWithAlpha(color, 7).
        holder.checklistRowDesignBinding.innerSavingContainer.setBackgroundColor(Color.parseColor(CollectionUtils.colorWithAlpha(color, 7)))


        // Same cast rule as the action container. The stroke color comes from the preference: a
        // parse failure inside let is caught and falls back to dark grey, and the !! then unwraps
        // the result.
        holder.checklistRowDesignBinding.getStartedContainer.background = context.getDrawable(R.drawable.orange_border_rounded_new)
        (holder.checklistRowDesignBinding.getStartedContainer.background as GradientDrawable).setStroke(
            2,
            AppApplication.sharedPref.getString("secondary_color", "")?.let {
                try {
                    Color.parseColor(it)
                } catch (e: Exception) {
                    e.printStackTrace()
                    ContextCompat.getColor(context, R.color.color_dark_grey)
                }
            }!!
        )





        // A new listener is created on every bind and captures this position's item, so a tap
        // reports the item bound last.
        holder.checklistRowDesignBinding.getStartedText.setOnClickListener(ChecklistClickListener(this, item))


        // Uses the same preference lookup and dark-grey fallback as the border above, so the text
        // and border match.
        holder.checklistRowDesignBinding.getStartedText.setTextColor(
            ColorStateList.valueOf
                (AppApplication.sharedPref.getString("secondary_color", "")?.let {
                    try {
                        Color.parseColor(it)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        ContextCompat.getColor(context, R.color.color_dark_grey)
                }
             }!!
            )
        )

    }

    /**
     * The view type argument is ignored because every row uses the one layout. attachToRoot is
     * false because the RecyclerView attaches rows itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, p1: Int): ChecklistViewHolder {
        val binding = DataBindingUtil.inflate<SavingsBaseBinding>(
            LayoutInflater.from(parent.context), R.layout.checklist_row_design, parent, false
        )
        return ChecklistViewHolder(binding)
    }

    /**
     * Implemented by the screen that owns the adapter. It receives the item captured at bind time.
     */
    interface OnItemClickListener {
        fun onItemClick(item: GetCheckListResponse)
    }
}
