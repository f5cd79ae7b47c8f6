/*
 * Binds a mixed list of section-header strings and NewReminderModel reminders into one row layout,
 * so each row shows either a header label or a reminder card. Clicks are forwarded to four
 * listener interfaces that the caller implements. replaceItems swaps the whole list and the filter
 * label and redraws every row, while isFilterMode, set from outside, switches every row to show
 * only the filter label. Tint colors come from the "primary_color" preference and fall back to
 * dark grey when it is missing or unparsable.
 */
package app.reminder

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.ReminderBaseBinding
import com.bumptech.glide.Glide
import com.zalvarix.realtyonegroup.R
import com.melnerex.zalvarix.common.AppApplication
import com.melnerex.zalvarix.model.reminder_new.NewReminderModel
import java.text.SimpleDateFormat
import java.util.Date

class ReminderNewAdapter(
    private val context: Context,
    private var arrayList: ArrayList<Any>,
    private val onSetReminderClick: SetReminderListener,
    private val onFilterClick: FilterListener,
    private val onCheckItOutClick: CheckItOutListener,
    private val onReminderCircleClick: ReminderCircleListener
) : RecyclerView.Adapter<ReminderNewAdapter.ReminderViewHolder>() {

    /**
     * Text for tvFilter; in normal mode an empty value blanks that view.
     */
    var filterName = ""
    /**
     * When true, binding hides every reminder card and shows only the filter label; it has no
     * setter logic, so rows already bound keep their old look until they are rebound.
     */
    var isFilterMode = false

    /**
     * A fresh list is built rather than clearing the old one, so later changes to the caller's
     * list do not reach the adapter; notifyDataSetChanged then rebinds every row.
     */
    fun replaceItems(arrResultItem: ArrayList<Any>, filterName: String) {
        arrayList = ArrayList()
        this.filterName = filterName
        arrayList.addAll(arrResultItem)

        notifyDataSetChanged()
    }

    class ReminderViewHolder(val newReminderRowDesignBinding: ReminderBaseBinding) :
        RecyclerView.ViewHolder(newReminderRowDesignBinding.root)

    override fun getItemCount(): Int {
        return arrayList.size
    }

    override fun onBindViewHolder(holder: ReminderViewHolder, position: Int) {
        // Items are either String headers or NewReminderModel; any other type makes the casts
        // below throw when reached.
        val item = arrayList[position]

        holder.newReminderRowDesignBinding.ivSelectReminder.setOnClickListener {
            onSetReminderClick.onSetReminder(item as NewReminderModel)
        }

        // An empty or invalid stored color makes parseColor throw, and the catch falls back to the
        // dark grey resource; the same lookup repeats for each tinted view below.
        holder.newReminderRowDesignBinding.tvRecentPast.setTextColor(
            ColorStateList.valueOf(
                try {
                    Color.parseColor(
                        AppApplication.getPreferences().getString(
                            "primary_color",
                            ""
                        )!!
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                    ContextCompat.getColor(context, R.color.color_dark_grey)
                }
            ))

        // Filter mode applies to every row regardless of item type and skips all of the
        // normal-mode setup below.
        if (isFilterMode) {
            holder.newReminderRowDesignBinding.rlMail.visibility = View.GONE
            holder.newReminderRowDesignBinding.tvFilter.visibility = View.VISIBLE
            holder.newReminderRowDesignBinding.tvFilter.text = filterName

        } else {

            // The check-it-out button is tinted with the same preference color, with the same grey
            // fallback.
            holder.newReminderRowDesignBinding.tvCheckItOut.backgroundTintList = ColorStateList.valueOf(
                try {
                    Color.parseColor(
                        AppApplication.getPreferences().getString(
                            "primary_color",
                            ""
                        )!!
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                    ContextCompat.getColor(context, R.color.color_dark_grey)
                }
            )
            holder.newReminderRowDesignBinding.tvEditReminder.setOnClickListener {
                onSetReminderClick.onSetReminder(item as NewReminderModel)
            }

            // Header rows (plain strings) keep the current "check it out" visibility
            if (item !is String) {
                // The button shows only for a non-empty guide_url; INVISIBLE rather than GONE
                // keeps its space in the row layout.
                if ((item as NewReminderModel).guide_url != null && !TextUtils.isEmpty(item.guide_url)) {
                    holder.newReminderRowDesignBinding.tvCheckItOut.visibility = View.VISIBLE
                } else {
                    holder.newReminderRowDesignBinding.tvCheckItOut.visibility = View.INVISIBLE
                }
            }
            holder.newReminderRowDesignBinding.tvCheckItOut.setOnClickListener {

                onCheckItOutClick.onCheckItOut(item as NewReminderModel)
            }

            holder.newReminderRowDesignBinding.tvEditReminder.setTextColor(
                ColorStateList.valueOf(
                    try {
                        Color.parseColor(
                            AppApplication.getPreferences().getString(
                                "primary_color",
                                ""
                            )!!
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                        ContextCompat.getColor(context, R.color.color_dark_grey)
                    }
                ))
            // Tapping the filter label asks the listener to open the filter with an empty name.
            holder.newReminderRowDesignBinding.tvFilter.setOnClickListener {
                onFilterClick.onFilter(true, "")
            }
            if (item is String) {
                // Only the first row shows the filter label, whichever type it holds, so the list
                // has one filter entry at the top.
                if (position == 0) holder.newReminderRowDesignBinding.tvFilter.visibility = View.VISIBLE else holder.newReminderRowDesignBinding.tvFilter.visibility =
                    View.GONE
                // Header rows show their string in tvRecentPast and hide the reminder card.
                holder.newReminderRowDesignBinding.tvRecentPast.visibility = View.VISIBLE
                holder.newReminderRowDesignBinding.tvRecentPast.text = item
                holder.newReminderRowDesignBinding.rlMail.visibility = View.GONE
            } else {

                if (position == 0) holder.newReminderRowDesignBinding.tvFilter.visibility = View.VISIBLE else holder.newReminderRowDesignBinding.tvFilter.visibility =
                    View.GONE

                holder.newReminderRowDesignBinding.rlMail.visibility = View.VISIBLE
                holder.newReminderRowDesignBinding.tvRecentPast.visibility = View.GONE
                val model: NewReminderModel = item as NewReminderModel
                // A non-null outer_time counts as a set reminder: its formatted date replaces the
                // edit link.
                if (model.outer_time != null) {
                    holder.newReminderRowDesignBinding.tvEditReminderValue.visibility = View.VISIBLE
                    holder.newReminderRowDesignBinding.tvEditReminder.visibility = View.GONE
                    val date: Date? = try {
                        // Parses a local timestamp of the form date, a literal T, then hours,
                        // minutes and seconds; a parse failure is printed and leaves the date text
                        // empty.
                        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").parse(model.outer_time!!)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        null
                    }
                    holder.newReminderRowDesignBinding.tvEditReminderValue.text =
                        if (date == null) "" else SimpleDateFormat("EEEE, MMM dd").format(date)
                } else {
                    holder.newReminderRowDesignBinding.tvEditReminderValue.visibility = View.GONE
                    holder.newReminderRowDesignBinding.tvEditReminder.visibility = View.VISIBLE
                }
                // Empty names and descriptions clear the text, so a recycled row does not keep the
                // previous row's text.
                if (!TextUtils.isEmpty(model.name)) {
                    holder.newReminderRowDesignBinding.tvReminderText.setText(model.name)
                } else {
                    holder.newReminderRowDesignBinding.tvReminderText.setText("")
                }
                if (!TextUtils.isEmpty(model.description)) {
                    holder.newReminderRowDesignBinding.tvReminderTextDesc.setText(model.description)
                } else {
                    holder.newReminderRowDesignBinding.tvReminderTextDesc.setText("")
                }
                // Inactive reminders get the unfilled circle and active ones the filled circle;
                // the same drawable serves as error and placeholder, so no other image appears
                // while loading or on failure.
                if (!model.is_active) {
                    Glide.with(context).load(R.drawable.ic_skyblue_unfilled)
                        .error(R.drawable.ic_skyblue_unfilled)
                        .placeholder(R.drawable.ic_skyblue_unfilled)
                        .into(holder.newReminderRowDesignBinding.ivSelectReminder)
                } else {
                    Glide.with(context).load(R.drawable.ic_skyblue_filled)
                        .error(R.drawable.ic_skyblue_filled)
                        .placeholder(R.drawable.ic_skyblue_filled)
                        .into(holder.newReminderRowDesignBinding.ivSelectReminder)
                }
                if (model.outer_time == null) {
                    holder.newReminderRowDesignBinding.tvEditReminder.visibility = View.VISIBLE
                } else {
                    holder.newReminderRowDesignBinding.tvEditReminder.visibility = View.GONE
                }

                // Tapping the formatted reminder date hands this model to onReminderCircle.
                holder.newReminderRowDesignBinding.tvEditReminderValue.setOnClickListener {
                    onReminderCircleClick.onReminderCircle(model)
                }
            }

            // Runs for headers and reminders alike in normal mode; an empty filterName clears any
            // label left on a recycled row.
            if (TextUtils.isEmpty(filterName)) {
                holder.newReminderRowDesignBinding.tvFilter.text = ""
            } else {
                holder.newReminderRowDesignBinding.tvFilter.text = filterName
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReminderViewHolder {
        // Every row uses the same layout, since there is no getItemViewType, so headers and
        // reminders share holders and binding toggles visibilities.
        val binding = DataBindingUtil.inflate<ReminderBaseBinding>(LayoutInflater.from(parent.context), R.layout.new_reminder_row_design, parent, false)
        return ReminderViewHolder(binding)
    }


    interface SetReminderListener {
        fun onSetReminder(reminderModel: NewReminderModel)
    }

    interface ReminderCircleListener {
        fun onReminderCircle(reminderModel: NewReminderModel)
    }

    interface CheckItOutListener {
        fun onCheckItOut(reminderModel: NewReminderModel)
    }

    /**
     * The adapter's one call passes true and an empty name.
     */
    interface FilterListener {
        fun onFilter(isFilterOpen: Boolean, filterName: String)
    }

}
