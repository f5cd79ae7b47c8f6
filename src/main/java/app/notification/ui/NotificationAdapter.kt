/*
 * Binds notification items into data-bound rows of notification_recycle_design and shows at most
 * one row. onCreateViewHolder inflates the binding through DataBindingHelper. onBindViewHolder
 * then tints the comment-count text with a stored color, loads the creator's avatar and name, and
 * formats the creation time. Last, directlySetUrl picks one of two layouts based on the body icon.
 * Visibilities are set on each bind because RecyclerView reuses holders. Row clicks reach the
 * caller's OnItemClickListener through ItemClickListener.
 */
package app.notification.ui

import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.NotificationItemBinding
import app.dialog.buildUserAgentUrl
import app.support.common.util.DataBindingHelper
import com.bumptech.glide.Glide
import com.zalvarix.realtyonegroup.R
import com.melnerex.zalvarix.model.notification.ResultsItem
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class NotificationAdapter(
  val context: Context,
  var arrayList: ArrayList<ResultsItem>,
  val onItemClick: OnItemClickListener
) : RecyclerView.Adapter<NotificationAdapter.ViewHolder>() {

    /**
     * The cast throws ClassCastException when context is not an Activity, so a wrong context fails
     * at construction.
     */
    init {
        // The adapter requires an Activity context.
        val activity = context as Activity
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Because getItemCount returns at most 1, position is always 0 here.
        val item = arrayList[position]

        holder.notificationRecycleDesignBinding.viewTitle.visibility = View.GONE
        // The !! throws NullPointerException if the preference lookup returns null.
        var color: String? = DataBindingHelper.getPreference(
                "primary_color",
                "key",
                "",
                "defValue",
                "primary_color",
                ""
        )!!
        var colorint = 0
        // Color.parseColor throws IllegalArgumentException for a string it cannot read. The catch
        // then falls back to the dark grey resource, so colorint always holds a usable color.
        try {
            colorint = Color.parseColor(color);
        } catch (e: Exception) {
            e.printStackTrace();
            colorint = ContextCompat.getColor(context, R.color.color_dark_grey);
        }
        val colorBackground: ColorStateList = ColorStateList.valueOf(colorint)
        holder.notificationRecycleDesignBinding.ivCommentCounts.setTextColor(colorBackground)
        // A new listener is made on each bind and captures this position's item, so a reused row
        // reports the item it currently shows.
        holder.notificationRecycleDesignBinding.llHorizontal.setOnClickListener(ItemClickListener(this, item))
        holder.notificationRecycleDesignBinding.tvFilter.visibility=View.GONE
        holder.notificationRecycleDesignBinding.tvRecentPast.visibility=View.GONE
        holder.notificationRecycleDesignBinding.llHorizontal.visibility=View.VISIBLE;
        // The avatar card shows only when createdBy exists and its image_url is non-null and
        // non-empty. The URL goes through buildUserAgentUrl before Glide loads it, with light grey
        // as both the placeholder and the error image.
        if (item.createdBy != null) {
            val imageUrl=item.createdBy!!.image_url
            if(imageUrl!=null) {
                if (!TextUtils.isEmpty(imageUrl)) {
                    holder.notificationRecycleDesignBinding.cvImageProfile.visibility=View.VISIBLE;
                    Glide.with(context).load(buildUserAgentUrl(imageUrl))
                            .placeholder(R.color.color_lightgrey).error(R.color.color_lightgrey)
                            .into(holder.notificationRecycleDesignBinding.ivRealtor)

                } else {
                    holder.notificationRecycleDesignBinding.cvImageProfile.visibility=View.GONE;
                }
            } else{
                holder.notificationRecycleDesignBinding.cvImageProfile.visibility=View.GONE;
            }
        } else {
            holder.notificationRecycleDesignBinding.tvUsername.visibility=View.GONE;
            holder.notificationRecycleDesignBinding.cvImageProfile.visibility=View.GONE;
        }

        // The name is written only when present; otherwise tvUsername keeps its current text.
        if (item.createdBy != null) {
            val title = item.createdBy!!.fullName
            val textTitle = title
            if (title != null) {
                holder.notificationRecycleDesignBinding.tvUsername.text = textTitle
            }
        }
        if (item.created != null) {
            // The created string is read as a UTC timestamp and shown in the device's default time
            // zone as day, full month name and year. A time near midnight UTC can therefore show
            // as the neighbouring day locally.
            val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
            val sdf = SimpleDateFormat("dd MMMM yyyy", Locale.getDefault())
            var text: String? = ""
            var date: Date? = null
            simpleDateFormat.timeZone = TimeZone.getTimeZone("UTC")
            try {
                // parse reads only as far as the pattern, so trailing text such as fractional
                // seconds is ignored. A string that does not start with the pattern throws; the
                // error is logged and date stays null.
                date = simpleDateFormat.parse(item.created!!)
                simpleDateFormat.timeZone = TimeZone.getDefault()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // A failed parse shows an empty time instead of the raw string.
            text = if (date != null) sdf.format(date).toString() else ""
            holder.notificationRecycleDesignBinding.tvTime.text = text
        }
        // Each item must have a non-null body, or this throws NullPointerException. The icon
        // decides which layout directlySetUrl uses.
        val icon = item.body!!.icon
        directlySetUrl(item, icon, holder)
    }

    interface OnItemClickListener {
        fun onItemClick(item: ResultsItem)
    }

    // Only the first notification is shown.
    override fun getItemCount(): Int {
        // An empty list returns 0, so no row is bound and arrayList is never indexed.
        if (arrayList.size > 0) {
            return 1
        }
        return 0
    }

    /**
     * attachToRoot is false because RecyclerView attaches the row view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
    val binding: NotificationItemBinding= DataBindingHelper.inflate(
      parent, "parent",
      R.layout.notification_recycle_design, parent, false,
      "DataBindingUtil.inflate(\u2026rent, false\n            )"
    )


    return ViewHolder(binding)
    }
    class ViewHolder(val notificationRecycleDesignBinding: NotificationItemBinding) :
            RecyclerView.ViewHolder(notificationRecycleDesignBinding.root)
    /**
     * Switches the row between two layouts. With no icon (null or empty), it shows the title and
     * an optional post thumbnail. With an icon, it shows the large image and the comment count.
     */
    private fun directlySetUrl(
            item: ResultsItem,
            url: String?,
            holder: ViewHolder
    ) {
        if(url==null || url.length==0) {
            holder.notificationRecycleDesignBinding.cvImage.visibility=View.GONE
            holder.notificationRecycleDesignBinding.ivCommentCounts.visibility=View.GONE
            holder.notificationRecycleDesignBinding.tvTitle.visibility=View.VISIBLE
            if(item.post!=null){
                val postImage:String?= item.post!!.image1
                // TextUtils.isEmpty treats null as empty, so the !! on postImage below cannot
                // throw.
                if (!TextUtils.isEmpty(postImage)) {
                    holder.notificationRecycleDesignBinding.cvSmallImage.visibility=View.VISIBLE;
                    Glide.with(context).load(buildUserAgentUrl(postImage!!))
                        .placeholder(R.color.color_lightgrey).error(R.color.color_lightgrey)
                        .into(holder.notificationRecycleDesignBinding.ivSmallImage)

                } else {
                    holder.notificationRecycleDesignBinding.cvSmallImage.visibility =View.GONE
                }
            }
            holder.notificationRecycleDesignBinding.executePendingBindings()
            // Flushes pending bindings, then stores the item in the binding's item variable.
            holder.notificationRecycleDesignBinding.item = item

        }else{
            holder.notificationRecycleDesignBinding.cvSmallImage.visibility=View.GONE
            holder.notificationRecycleDesignBinding.tvTitle.visibility=View.GONE
            holder.notificationRecycleDesignBinding.cvImage.visibility=View.VISIBLE;
            holder.notificationRecycleDesignBinding.ivCommentCounts.visibility=View.VISIBLE
            // For example, a comments_count of 3 gives the label "Comments (3)"; a null count
            // leaves the label's text unchanged.
            if (item.comments_count != null) {
                holder.notificationRecycleDesignBinding.ivCommentCounts.text="Comments ("+item.comments_count+")"
            }
            // In this layout the icon URL fills the large image view and the post image is not
            // loaded.
            Glide.with(context).load(buildUserAgentUrl(url))
                    .placeholder(R.color.color_lightgrey).error(R.color.color_lightgrey)
                    .into(holder.notificationRecycleDesignBinding.ivImage)
        }
    }
}
