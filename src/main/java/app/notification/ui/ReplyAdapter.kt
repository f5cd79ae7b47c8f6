/*
 * Shows replies in a RecyclerView, each row bound through a data-binding layout. onBindViewHolder
 * loads the author's round avatar and wires the delete icon to a ReplyDeleteClickListener for that
 * reply. It shows the icon only when the stored user email equals the author's email, and formats
 * the creation time as a day-month-year string. setReplies replaces the whole list and redraws it,
 * and deletes go through the DetailRouter held in deleteHandler.
 */
package app.notification.ui

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.BaseReplyBinding
import app.dialog.buildUserAgentUrl
import app.router.DetailRouter
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.zalvarix.realtyonegroup.R
import com.melnerex.zalvarix.common.AppApplication
import com.melnerex.zalvarix.model.notification.Reply
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class ReplyAdapter(
    private val context: Context,
    private var replies: ArrayList<Reply>,
    private var onDeleteClicked: DetailRouter
) : RecyclerView.Adapter<ReplyAdapter.ReplyViewHolder>() {

    /**
     * ReplyDeleteClickListener reads this on each click, and it starts as the router passed in but
     * can be reassigned.
     */
    var deleteHandler: DetailRouter = onDeleteClicked

    /**
     * Copies into a new list, so later changes to the caller's list do not reach the adapter, and
     * notifyDataSetChanged then rebinds every row.
     */
    fun setReplies(arrResultItem: ArrayList<Reply>) {
        this.replies = ArrayList()
        this.replies.addAll(arrResultItem)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ReplyViewHolder, position: Int) {
        val reply = replies[position]
        if (reply.user?.image_url != null && !TextUtils.isEmpty(reply.user!!.image_url)) {

            val imageView = holder.binding.realtorReplyIcon
            imageView.visibility = View.VISIBLE
            Glide.with(context!!)
                .load(buildUserAgentUrl(reply.user!!.image_url!!))
                .apply(RequestOptions.circleCropTransform())
                .placeholder(R.color.color_lightgrey)
                .error(R.color.color_lightgrey)
                .into(imageView)
        } else {
            holder.binding.realtorReplyIcon.visibility = View.GONE
        }
        // A new listener is set on every bind, so a recycled holder deletes the reply now at its
        // position, not the one it showed before.
        holder.binding.deleteIcon.setOnClickListener(ReplyDeleteClickListener(this, reply))
        AppApplication.getSharedPref().getString("user_email", "")!!
        // only the signed-in author of a reply may delete it
        if (!TextUtils.isEmpty(AppApplication.getSharedPref().getString("user_email", "")!!)) {
            // Throws if reply.user is null while an email is stored.
            if (AppApplication.getSharedPref().getString("user_email", "")!! == reply.user!!.email) {
                holder.binding.deleteIcon.visibility = View.VISIBLE
            } else {
                holder.binding.deleteIcon.visibility = View.GONE
            }
        }

        // Starts empty so that a reply with no created time clears any text a recycled row may
        // still show.
        var dateTxt = ""
        var date: Date?
        if (reply.created != null) {
            val utcTimestamp = reply.created
            // Parses up to the seconds; any fraction after the seconds is not read.
            val utc = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
            val dateFormat = SimpleDateFormat("dd MMMM yyyy", Locale.getDefault())
            utc.setTimeZone(TimeZone.getTimeZone("UTC"))
            date = null
            try {
                date = utc.parse(utcTimestamp)
                utc.setTimeZone(TimeZone.getDefault())

            } catch (e: Exception) {
                e.printStackTrace()
            }

            // dateFormat uses the device's default zone, so the day shown can differ from the UTC
            // day, and a parse failure leaves the text empty.
            dateTxt = if (date == null) "" else dateFormat.format(date).toString()
        }

        holder.binding.timeText.setText(dateTxt)
        // The reply is bound after the views are set, and executePendingBindings applies it at
        // once.
        holder.binding.setReply(reply)
        holder.binding.executePendingBindings()

    }

    override fun getItemCount(): Int {
        return replies.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReplyViewHolder {
        val binding = DataBindingUtil.inflate<BaseReplyBinding>(
            LayoutInflater.from(parent.context),
            R.layout.reply_recycler_design,
            parent,
            false
        )

        return ReplyViewHolder(binding)
    }

    class ReplyViewHolder(val binding: BaseReplyBinding) : RecyclerView.ViewHolder(binding.root)
}
