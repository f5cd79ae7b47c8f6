/*
 * Binds notification results to the rows of a RecyclerView. onCreateViewHolder inflates a
 * data-binding layout for each row, and onBindViewHolder fills it from items at the given
 * position. A bind sets the creator's round avatar, tints the name with a colour read from shared
 * preferences, and formats the creation time as a day-month-year string. It also chooses between a
 * large icon image and a smaller post image. Each row's visibilities are set again on every bind,
 * because RecyclerView reuses holders across positions.
 */
package app.notification.ui

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.NotificationBaseBinding
import app.dialog.buildUserAgentUrl
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.zalvarix.realtyonegroup.R
import com.melnerex.zalvarix.common.AppApplication
import com.melnerex.zalvarix.model.notification.ResultsItem
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale
import java.util.TimeZone

public class HomeNotificationAdapter(
    private val context: Context,
    var items: ArrayList<ResultsItem>
) : RecyclerView.Adapter<HomeNotificationAdapter.NotificationViewHolder>() {


    class NotificationViewHolder(val binding: NotificationBaseBinding) : RecyclerView.ViewHolder(binding.root)

    public override fun onBindViewHolder(holder: NotificationViewHolder, position: Int) {
        val item = items[position]


        /**
         * With no creator, the name is INVISIBLE and keeps its space in the row, while the avatar
         * is GONE and takes none.
         */
        if (item.createdBy != null) {
            holder.binding.nameText.visibility = View.VISIBLE
            if (item.createdBy!!.image_url != null && !TextUtils.isEmpty(item.createdBy!!.image_url)) {

                holder.binding.realtorImage.visibility = View.VISIBLE
                Glide.with(context!!).load(buildUserAgentUrl(item.createdBy!!.image_url!!))
                    .apply(RequestOptions.circleCropTransform())
                    .placeholder(R.color.color_lightgrey)
                    .error(R.color.color_lightgrey).into(holder.binding.realtorImage)
            } else {
                holder.binding.realtorImage.visibility = View.GONE
            }
        } else {
            holder.binding.nameText.visibility = View.INVISIBLE;
            holder.binding.realtorImage.visibility = View.GONE
        }

        /**
         * A colour such as #1A73E8 parses and tints the name, but the empty default or any value
         * parseColor cannot read makes it throw, and the name falls back to dark grey.
         */
        val secondaryColor = AppApplication.getSharedPref().getString("secondary_color", "")!!
        holder.binding.nameText.setTextColor(
            try {
                Color.parseColor(secondaryColor)
            } catch (e: Exception) {
                e.printStackTrace()
                ContextCompat.getColor(context, R.color.color_dark_grey)
            })

        if (item.created != null) {
            var dateTxt = ""
            val utcTimestamp = item.created
            // Same pattern as ReplyAdapter: read up to the seconds, as UTC.
            val utc = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
            val dateFormat = SimpleDateFormat("dd MMMM yyyy", Locale.getDefault())
            utc.setTimeZone(TimeZone.getTimeZone("UTC"))
            var date: Date? = null
            try {
                date = utc.parse(utcTimestamp)
                utc.setTimeZone(TimeZone.getDefault())
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // dateFormat keeps the device's default zone, so a UTC time late in the day can show
            // the next day's date on a device ahead of UTC, and a failed parse gives empty text.
            dateTxt = if (date != null) dateFormat.format(date).toString() else ""
            holder.binding.titleText.setText(dateTxt)
        }

        /**
         * Hidden first so that a recycled row that showed a post image does not keep it, and only
         * the post branch below turns it back on.
         */
        holder.binding.cardSmallImage.visibility = View.GONE
        /**
         * An icon takes priority: when present, the large card shows it and the small post image
         * stays hidden.
         */
        if (!item.body!!.icon.isNullOrEmpty()) {
            holder.binding.cardImage.visibility = View.VISIBLE
            Glide.with(context!!).load(buildUserAgentUrl(item.body!!.icon!!))
                .placeholder(R.color.color_lightgrey)
                .error(R.color.color_lightgrey).into(holder.binding.image)
        } else {
            holder.binding.cardImage.visibility = View.GONE

            // With no post, cardSmallImage stays hidden.
            if (item.post != null) {
                if (!item.post!!.image1.isNullOrEmpty()) {
                    holder.binding.cardSmallImage.visibility = View.VISIBLE
                    Glide.with(context!!).load(buildUserAgentUrl(item.post!!.image1!!))
                        .placeholder(R.color.color_lightgrey)
                        .error(R.color.color_lightgrey).into(holder.binding.smallImage)
                } else {
                    holder.binding.cardSmallImage.visibility = View.GONE
                }
            }
        }

        /**
         * The manual view changes above come first, then executePendingBindings applies the bound
         * item at once instead of on the next frame.
         */
        holder.binding.item = item
        holder.binding.executePendingBindings()

    }


    public override fun getItemCount(): Int {
        return items.size
    }

    public override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NotificationViewHolder {
        // Inflated with attachToParent false, since RecyclerView attaches the row itself.
        val binding = DataBindingUtil.inflate<NotificationBaseBinding>(
            LayoutInflater.from(parent.context),
            R.layout.notification_recycle_home_realtor_design,
            parent,
            false
        )


        return NotificationViewHolder(binding)
    }
}
