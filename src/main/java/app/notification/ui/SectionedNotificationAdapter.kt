/*
 * Shows a mixed list of section-header strings and ResultsItem notifications in one RecyclerView
 * with a single layout. Each row is built by toggling views at runtime, not by using view types.
 * Header rows show only the title block. Notification rows show the sender, avatar, date, comment
 * count, and either an event icon or a post thumbnail loaded through Glide. Each bind attaches
 * click handlers that lead back to the onItemClick and onFilterClick callbacks. setItems swaps the
 * list and the filter label together and redraws every row.
 */
package app.notification.ui

import android.app.Activity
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
import app.binding.NotificationItemBinding
import app.dialog.buildUserAgentUrl
import com.bumptech.glide.Glide
import com.zalvarix.realtyonegroup.R
import com.melnerex.zalvarix.common.AppApplication
import com.melnerex.zalvarix.model.notification.ResultsItem
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class SectionedNotificationAdapter(private val context: Context, arrayList: ArrayList<Any>, val onFilterClick: OnFilterClickListener, val onItemClick: OnItemClickListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * This cast throws if the adapter is built with a context that is not an Activity.
     */
    private var activity = context as Activity
    /**
     * Holds both String headers and ResultsItem rows, and onBindViewHolder branches on each
     * element's runtime type.
     */
    private var items = arrayList

    /**
     * Label for the filter chip. When it is empty, the chip shows the default text Most Recent.
     */
    private var filterText = ""

    /**
     * One holder type serves every row, because header and notification views live in the same
     * inflated layout.
     */
    class ViewHolder(val notificationRecycleDesignBinding: NotificationItemBinding) : RecyclerView.ViewHolder(notificationRecycleDesignBinding.root)

    fun setItems(arrResultItem: ArrayList<Any>, str: String) {
        /**
         * A new list is built and filled, so later changes to the caller's list do not reach the
         * adapter.
         */
        this.items = ArrayList<Any>()
        this.filterText = str
        items.addAll(arrResultItem)

        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items!!.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item: Any? = items.get(position)
        holder as ViewHolder
            // The accent color is read from shared preferences on every bind. An empty or
            // malformed value makes parseColor throw, and the row falls back to dark grey.
            val colorString: String =
                    AppApplication.getSharedPref().getString("primary_color", "")!!
            var primaryColor = 0
            primaryColor = try {
                Color.parseColor(colorString)
            } catch (e: Exception) {
                e.printStackTrace()
                ContextCompat.getColor(context, R.color.color_dark_grey)
            }
            holder!!.notificationRecycleDesignBinding.ivCommentCounts.setTextColor(ColorStateList.valueOf(primaryColor))

            // Listeners are replaced on every bind, so a recycled holder never routes a click to
            // the item it showed before.
            holder?.notificationRecycleDesignBinding?.llHorizontal?.setOnClickListener(ItemClickHandler(this, item))

            holder?.notificationRecycleDesignBinding?.tvFilter?.setOnClickListener(FilterClickHandler(this))

            // Header row, with only the title block visible and the notification body hidden.
            if (item is kotlin.String) {
                holder!!.notificationRecycleDesignBinding.viewLayout.visibility = View.GONE
                // Whatever the row type, only position 0 shows the filter chip, so it appears once
                // at the top of the list.
                if (position == 0) {
                    holder?.notificationRecycleDesignBinding?.tvFilter?.visibility = View.VISIBLE
                } else {
                    holder?.notificationRecycleDesignBinding?.tvFilter?.visibility = View.GONE
                }
                (holder as ViewHolder?)!!.notificationRecycleDesignBinding.tvRecentPast.setVisibility(View.VISIBLE)
                (holder as ViewHolder?)!!.notificationRecycleDesignBinding.viewTitle.setVisibility(View.VISIBLE)
                holder.notificationRecycleDesignBinding.tvRecentPast.setText(item.toString())
                (holder as ViewHolder?)!!.notificationRecycleDesignBinding.llHorizontal.setVisibility(View.GONE)
            } else {
                // Notification row. The ResultsItem cast below throws if the list holds any other
                // type that is not a String.
                holder!!.notificationRecycleDesignBinding.viewLayout.setVisibility(View.VISIBLE)
                if (position == 0) {
                    holder?.notificationRecycleDesignBinding?.tvFilter?.visibility = View.VISIBLE
                } else {
                    holder?.notificationRecycleDesignBinding?.tvFilter?.visibility = View.GONE
                }
                (holder as ViewHolder?)!!.notificationRecycleDesignBinding.tvRecentPast.setVisibility(View.GONE)
                (holder as ViewHolder?)!!.notificationRecycleDesignBinding.viewTitle.setVisibility(View.GONE)
                (holder as ViewHolder?)!!.notificationRecycleDesignBinding.llHorizontal.setVisibility(View.VISIBLE)

                // to load sender profile image
                if ((item as ResultsItem).createdBy != null) {
                    // Every visibility is set in both branches because holders are recycled
                    // between rows with different data.
                    holder!!.notificationRecycleDesignBinding.tvUsername.visibility = View.VISIBLE
                    if (item.createdBy!!.image_url != null) {
                        // An empty URL hides the avatar in the same way as a null one.
                        if (!TextUtils.isEmpty(item!!.createdBy!!.image_url)) {
                            holder!!.notificationRecycleDesignBinding.cvImageProfile.setVisibility(View.VISIBLE)
                            Glide.with(context).asDrawable()
                                    .load(buildUserAgentUrl(item.createdBy!!.image_url!!))
                                    .placeholder(
                                    R.color.color_lightgrey
                            ).error(R.color.color_lightgrey).into(
                                    holder
                                             .notificationRecycleDesignBinding.ivRealtor

                            )
                        } else {
                            holder!!.notificationRecycleDesignBinding.cvImageProfile.setVisibility(View.GONE)
                        }
                    } else {
                        holder!!.notificationRecycleDesignBinding.cvImageProfile.setVisibility(View.GONE)
                    }

                } else {
                    // With no sender at all, both the name and the avatar are hidden. The name is
                    // made visible again when a sender exists.
                    holder!!.notificationRecycleDesignBinding.tvUsername.visibility = View.GONE
                    holder!!.notificationRecycleDesignBinding.cvImageProfile.visibility = View.GONE
                }

                // load senderName
                if (item.createdBy != null && item.createdBy!!.fullName != null) {
                    holder!!.notificationRecycleDesignBinding.tvUsername.setText(item.createdBy!!.fullName)
                    //to show date
                }
                // The server time is parsed as UTC and printed in the device zone. For example,
                // 23:30 UTC shows the next day's date on a device ahead of UTC.
                if (item.created != null) {
                    val created = item.created!!
                    val inputFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
                    val outputFormat = SimpleDateFormat("dd MMMM yyyy", Locale.getDefault())
                    inputFormat.timeZone = TimeZone.getTimeZone("UTC")
                    var date: Date? = null
                    try {
                        date = inputFormat.parse(created)
                        inputFormat.timeZone = TimeZone.getDefault()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // A string that fails to parse leaves date null and blanks the date text.
                    holder!!.notificationRecycleDesignBinding.tvTime.setText(
                            if (date != null) outputFormat.format(date).toString() else ""
                    )
                }
                // Comment counts appear only when the flag is exactly false. Replies, comments and
                // a null flag all hide them.
                if (item.isReplyOrComment == false) {
                    holder!!.notificationRecycleDesignBinding.ivCommentCounts.visibility = View.VISIBLE


                    // A null or empty count shows plain Comments. A count of 5 shows Comments (5).
                    if (item.comments_count == null || item.comments_count?.isEmpty()!!) {
                        holder!!.notificationRecycleDesignBinding.ivCommentCounts.setText("Comments")
                    } else {
                        holder!!.notificationRecycleDesignBinding.ivCommentCounts.setText("Comments (" + item.comments_count + ")")
                    }

                } else {
                    holder!!.notificationRecycleDesignBinding.ivCommentCounts.visibility = View.GONE
                }
                // An event icon takes priority and hides the title and post thumbnail. item.body
                // must be non-null here, or the !! throws.
                if (item.body!!.icon != null && !item.body!!.icon!!.isEmpty()) { // to show event icon

                    holder!!.notificationRecycleDesignBinding.tvTitle.visibility = View.GONE
                    (holder as ViewHolder?)!!.notificationRecycleDesignBinding.cvSmallImage.setVisibility(View.GONE)
                    (holder as ViewHolder?)!!.notificationRecycleDesignBinding.cvImage.setVisibility(View.VISIBLE)

                    Glide.with(context).asDrawable().load(
                            buildUserAgentUrl(
                                    item.body!!.icon!!
                            )
                    )
                            .placeholder(R.color.color_lightgrey).error(R.color.color_lightgrey).into(holder.notificationRecycleDesignBinding.ivImage)
                } else {
                    (holder as ViewHolder?)!!.notificationRecycleDesignBinding.cvImage.setVisibility(View.GONE)
                    (holder as ViewHolder?)!!.notificationRecycleDesignBinding.tvTitle.setVisibility(View.VISIBLE)
                    // to show status/ property image
                    if (item.post != null) {
                        // When post is null, cvSmallImage is hidden.
                        if (item.post!!.image1 != null && !item.post!!.image1!!.isEmpty()) {
                            (holder as ViewHolder?)!!.notificationRecycleDesignBinding.cvSmallImage.setVisibility(View.VISIBLE)
                            Glide.with(context).asDrawable().load(
                                    buildUserAgentUrl(
                                            item.post!!.image1!!
                                    )
                            )
                                    .placeholder(R.color.color_lightgrey)
                                    .error(R.color.color_lightgrey).into(holder.notificationRecycleDesignBinding.ivSmallImage)
                        } else {
                            (holder as ViewHolder?)!!.notificationRecycleDesignBinding.cvSmallImage.setVisibility(View.GONE)
                        }
                    } else {
                        (holder as ViewHolder?)!!.notificationRecycleDesignBinding.cvSmallImage.setVisibility(View.GONE)
                    }
                    // The layout's item variable is assigned only for rows without an event icon.
                    holder.notificationRecycleDesignBinding.executePendingBindings()
                    holder.notificationRecycleDesignBinding.item = item
                }
            }
            // The label is set for every row, though it is only visible at position 0. An empty
            // filterText falls back to Most Recent.
            if (!TextUtils.isEmpty(filterText)) {
                holder!!.notificationRecycleDesignBinding.tvFilter.setText(filterText)
            } else {
                holder!!.notificationRecycleDesignBinding.tvFilter.setText("Most Recent")
            }
        }

        /**
         * Inflates the same layout for every viewType, since getItemViewType is not overridden and
         * all rows share one holder class.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val binding: NotificationItemBinding =
                    DataBindingUtil.inflate(
                            LayoutInflater.from(parent.context),
                            R.layout.notification_recycle_design,
                            parent,
                            false
                    )
            return ViewHolder(binding)
        }

        /**
         * The host implements this to open a tapped notification, and ItemClickHandler calls it
         * with the row's ResultsItem.
         */
        interface OnItemClickListener {
        fun onItemClick(item: ResultsItem)
    }

        /**
         * Called by FilterClickHandler, which always passes true.
         */
        interface OnFilterClickListener {
        fun onFilterClick(isFilterClicked: Boolean)
    }
    }
