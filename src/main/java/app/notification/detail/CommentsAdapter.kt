/*
 * Binds a list of CommentsItem to rows inflated from comments_recycler_design. setComments swaps
 * in a copy of the caller's list and redraws every row. For each row, onBindViewHolder shows
 * either a reply icon or a delete icon, based on whether the stored user email matches the comment
 * author's email. It also attaches fresh click listeners, loads the author's avatar through Glide
 * and formats the creation time. The post, broadcastPost and detailRouter fields are only stored
 * here and exposed as JVM fields.
 */
package app.notification.detail

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.CommentBaseBinding
import app.router.DetailRouter
import unnamed.CommentReplyClickListener
import app.dialog.buildUserAgentUrl
import com.bumptech.glide.Glide
import com.zalvarix.realtyonegroup.R
import com.melnerex.zalvarix.common.AppApplication
import com.melnerex.zalvarix.model.get_user_post_detail.CommentsItem
import com.melnerex.zalvarix.model.notification.ResultsItem
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class CommentsAdapter(
    @JvmField val context: Context,
    private var comments: ArrayList<CommentsItem>,
    private val onDeleteClicked: DetailRouter
) :
    RecyclerView.Adapter<CommentsAdapter.CommentViewHolder>() {
    /**
     * Stays null until setBroadcastPostObject or a direct assignment sets it, and nothing in this
     * class reads it.
     */
    @JvmField var broadcastPost: com.melnerex.zalvarix.model.get_broadcasts.ResultsItem? =
        null
    /**
     * The cast runs at construction, so passing a non-Activity context, such as the application
     * context, throws a ClassCastException at once.
     */
    @JvmField val activity: Activity = context as Activity
    @JvmField var post: ResultsItem? = null
    /**
     * Assigned from onDeleteClicked in the init block, which runs after the property initializers
     * above.
     */
    @JvmField val detailRouter: DetailRouter?
    fun setSelectedResult(arrResultItem: ResultsItem) {
        post = arrResultItem
    }

    fun setBroadcastPostObject(broadcastItem: com.melnerex.zalvarix.model.get_broadcasts.ResultsItem) {
        broadcastPost = broadcastItem
    }

    fun setComments(arrResultItem: ArrayList<CommentsItem>) {
        // Copying into a new list means that later changes to the caller's list do not reach the
        // rows until setComments is called again.
        comments = ArrayList<CommentsItem>()
        comments!!.addAll(arrResultItem)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return comments!!.size
    }

    override fun onBindViewHolder(holder: CommentViewHolder, position: Int) {
        val item = comments!![position]
        AppApplication.Companion.sharedPref.getString("user_email", "")!!
        // When no email is stored, neither branch runs, so both icons keep whatever visibility the
        // layout or the recycled holder last had.
        if (!TextUtils.isEmpty(AppApplication.Companion.sharedPref.getString("user_email", "")!!)) {
            // A comment without a user is treated as written by someone else.
            if (AppApplication.Companion.sharedPref.getString("user_email", "")!! == item.user?.email) {
                // The author of the comment gets a delete icon instead of a reply icon.
                holder.commentsRecyclerDesignBinding.replyIcon.visibility = View.GONE
                holder.commentsRecyclerDesignBinding.deleteIcon.visibility = View.VISIBLE
            } else {
                holder.commentsRecyclerDesignBinding.replyIcon.visibility = View.VISIBLE
                holder.commentsRecyclerDesignBinding.deleteIcon.visibility = View.GONE
            }
        }
        // Listeners are rebuilt on every bind, so a recycled holder never keeps the item of the
        // position it showed before; each listener gets a different number along with this adapter
        // and the item.
        holder.commentsRecyclerDesignBinding.replyIcon.setOnClickListener(CommentReplyClickListener(0, this, item))
        holder.commentsRecyclerDesignBinding.timeText.setOnClickListener(CommentReplyClickListener(1, this, item))
        holder.commentsRecyclerDesignBinding.timeText.setOnClickListener(CommentReplyClickListener(2, this, item))
        holder.commentsRecyclerDesignBinding.commentText.setOnClickListener(CommentReplyClickListener(3, this, item))
        holder.commentsRecyclerDesignBinding.deleteIcon.setOnClickListener(CommentReplyClickListener(4, this, item))
        // A missing timestamp gives empty text, and setTimeFormat also returns an empty string
        // when the timestamp cannot be parsed.
        holder.commentsRecyclerDesignBinding.timeText.text =
            if (item.created != null) setTimeFormat(item.created!!, context) else ""
        if (item.user != null) {
            // Both else branches hide the icon, so a recycled row never keeps an avatar view
            // visible for a comment that has no image. While the image loads or if it fails, Glide
            // shows a light grey colour.
            if (item.user!!.image_url != null && !TextUtils.isEmpty(item.user!!.image_url)) {
                holder.commentsRecyclerDesignBinding.realtorIcon.visibility = View.VISIBLE
                Glide.with(context)
                    .load(buildUserAgentUrl(item.user!!.image_url!!))
                    .placeholder(R.color.color_lightgrey)
                    .error(R.color.color_lightgrey)
                    .into(holder.commentsRecyclerDesignBinding.realtorIcon)
            } else {
                holder.commentsRecyclerDesignBinding.realtorIcon.visibility = View.GONE
            }
        } else {
            holder.commentsRecyclerDesignBinding.realtorIcon.visibility = View.GONE
        }
        // executePendingBindings applies the bound item right away rather than on the next frame,
        // so the row is correct before it is measured.
        holder.commentsRecyclerDesignBinding.setComment(item)
        holder.commentsRecyclerDesignBinding.executePendingBindings()
    }

    // Parses the UTC timestamp of a comment and formats it as a local date
    private fun setTimeFormat(inputDate: String, context: Context): String {
        // Reads up to the seconds of e.g. "2021-03-05T14:07:09.123456" (the fraction is not read)
        // as UTC before formatting it as "05 March 2021".
        val inputFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
        val outputFormat = SimpleDateFormat("dd MMMM yyyy", Locale.getDefault())
        // Parsing as UTC and formatting in the device zone can change the day. For example,
        // "2021-03-05T23:30:00" shows as "05 March 2021" at UTC-5 but as "06 March 2021" at UTC+2.
        inputFormat.timeZone = TimeZone.getTimeZone("UTC")
        var date: Date? = null
        // A parse failure is only printed, and the caller then gets an empty string. Month names
        // follow the device locale.
        try {
            date = inputFormat.parse(inputDate)
            inputFormat.timeZone = TimeZone.getDefault()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return if (date != null) outputFormat.format(date).toString() else ""
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): CommentViewHolder {
        // attachToRoot is false because RecyclerView attaches row views itself.
        val binding: CommentBaseBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context), R.layout.comments_recycler_design,
            parent, false
        )
        return CommentViewHolder(binding)
    }

    class CommentViewHolder(val commentsRecyclerDesignBinding: CommentBaseBinding) : RecyclerView.ViewHolder(
        commentsRecyclerDesignBinding.root
    )

    init {
        detailRouter = onDeleteClicked
    }
}
