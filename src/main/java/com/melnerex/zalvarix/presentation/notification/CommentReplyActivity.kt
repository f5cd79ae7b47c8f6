/*
 * Shows one comment with its replies, lets the user post a new reply and hands the comment back to
 * the caller when leaving. onCreate reads the comment (and, if present, its post) from the
 * launching intent and colors the reply button and replies title from stored theme colors. It then
 * fills the reply list and sets up posting through PostDetailRepository, whose result and error go
 * to ReplyConsumer and CommentReplyErrorConsumer. onBackPressed returns isReplied and commentsItem
 * as the result. The static showErrorToast turns an error into a short toast through handleError.
 */
package com.melnerex.zalvarix.presentation.notification

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.zalvarix.realtyonegroup.R
import com.melnerex.zalvarix.common.AppApplication
import com.melnerex.zalvarix.model.get_user_post_detail.CommentsItem
import com.melnerex.zalvarix.model.notification.Reply
import com.melnerex.zalvarix.model.notification.ResultsItem
import app.base.BaseActivity
import app.binding.CommentDetailBinding
import app.notification.ui.CommentBackClickListener
import app.notification.ui.CommentDeleteClickListener
import app.notification.ui.CommentNoOpClickListener
import app.notification.ui.CommentReplyErrorConsumer
import app.notification.ui.ReplyAdapter
import app.notification.ui.ReplyConsumer
import app.notification.detail.PostDetailRepository
import app.router.DetailRouter
import app.dialog.buildUserAgentUrl
import app.dialog.showDeleteDialog

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Passed as both the second and third argument of ReplyAdapter, so the adapter can reach this
 * activity and its DetailRouter methods.
 */
class CommentReplyActivity : BaseActivity(), DetailRouter, BaseActivity.ErrorListener {
    lateinit var commentReplyActivityBinding: CommentDetailBinding
    lateinit var linearLayoutManager: LinearLayoutManager
    /**
     * Starts empty and backs the first adapter; it is replaced when the comment already has
     * replies.
     */
    lateinit var replyList: ArrayList<Reply>
    lateinit var replyAdapter: ReplyAdapter
    lateinit var commentsItem: CommentsItem
    /**
     * Starts false and is returned to the caller as "is_replied" on back.
     */
    var isReplied: Boolean = false

    /**
     * Created in onCreate and used only to post replies from the reply button.
     */
    lateinit var notificationDetailViewModel: PostDetailRepository
    /**
     * Assigned only when the "post" extra exists, so every read first checks isInitialized.
     */
    lateinit var resultsItem: ResultsItem
    lateinit var actToolbarBackIcon: ImageView
    lateinit var toolbar1: Toolbar
    /**
     * Only asks for confirmation: the yes action gets this activity and the reply id, so any
     * deletion happens in CommentDeleteClickListener rather than here.
     */
    override fun deleteReply(id: String) {
        showDeleteDialog(
            this,
            this.getString(R.string.str_delete_reply),
            getString(R.string.str_yes),
            getString(R.string.str_no),
            CommentDeleteClickListener(
                this,
                id,
            ),
            CommentNoOpClickListener,
        )
    }

    /**
     * Swaps between the "no replies" text and the replies title with its divider, looking the
     * views up by id on each call.
     */
    fun setRepliesVisible(visible: Boolean) {
        if (visible) {
            val tvNoReplies = findViewById<TextView>(R.id.tvNoReplies)
            tvNoReplies.visibility = View.GONE
            val tvReplies = findViewById<TextView>(R.id.tvRepliesTitle)
            tvReplies.visibility = View.VISIBLE
            val viewReplies = findViewById<View>(R.id.viewReply)
            viewReplies.visibility = View.VISIBLE
        } else {
            val tvNoReplies = findViewById<TextView>(R.id.tvNoReplies)
            tvNoReplies.visibility = View.VISIBLE
            val tvReplies = findViewById<TextView>(R.id.tvRepliesTitle)
            tvReplies.visibility = View.GONE
            val viewReplies = findViewById<View>(R.id.viewReply)
            viewReplies.visibility = View.GONE
        }
    }

    /**
     * Always reports RESULT_OK with the comment and flag, and finishes directly instead of calling
     * super.
     */
    override fun onBackPressed() {
        val intent = Intent()
        intent.putExtra("is_replied", isReplied)
        intent.putExtra("commentlist", commentsItem)
        setResult(RESULT_OK, intent)
        finish()
    }

    /**
     * Order matters: the layout must be bound before any findViewById, and commentsItem must be
     * read before the adapter and binding use it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        commentReplyActivityBinding = DataBindingUtil.setContentView(this, R.layout.activity_comment_reply)
        replyList = ArrayList()
        toolbar1 = findViewById(R.id.toolbar)
        actToolbarBackIcon = toolbar1.findViewById(R.id.actToolbarBackIcon)
        setSupportActionBar(toolbar1)
        // The title is hidden because setTitleText supplies the custom title instead.
        supportActionBar!!.setDisplayShowTitleEnabled(false)
        actToolbarBackIcon.visibility = View.VISIBLE
        actToolbarBackIcon.setOnClickListener(CommentBackClickListener(this))
        val title = resources.getString(R.string.reply)
        setTitleText(title)
        val intent = intent
        if (intent.extras != null) {
            val extras = intent.extras
            // Any extras bundle is assumed to hold a CommentsItem under "comment"; with no extras
            // at all, the screen closes since there is no comment to show.
            commentsItem = extras!!["comment"] as CommentsItem
        } else {
            finish()
            return
        }
        // "post" is optional, and leaving resultsItem unset hides the image and the time.
        if (intent.getSerializableExtra("post") != null) {
            resultsItem = intent.getSerializableExtra("post") as ResultsItem
        }
        // Built with the empty list first, then replaced further down when the comment already has
        // replies.
        replyAdapter = ReplyAdapter(this, replyList, this)
        commentReplyActivityBinding.setComment(commentsItem)

        val btnReply = findViewById<TextView>(R.id.btnReply)
        // An empty default means no stored color; parseColor throws on it, so the grey fallback
        // applies.
        val primaryColor =
            AppApplication.getSharedPref()
                .getString("primary_color", "")!!
        // Falls back to dark grey when the stored color can't be parsed
        val primaryColorInt =
            try {
                Color.parseColor(primaryColor)
            } catch (e: Exception) {
                e.printStackTrace()
                ContextCompat.getColor(this, R.color.color_dark_grey)
            }
        btnReply.backgroundTintList = ColorStateList.valueOf(primaryColorInt)

        val tvRepliesTitle = findViewById<TextView>(R.id.tvRepliesTitle)
        val secondaryColor =
            AppApplication.getSharedPref()
                .getString("secondary_color", "")!!
        // Same fallback as the primary color: an unset or unparsable value gives dark grey for the
        // title.
        val secondaryColorInt =
            try {
                Color.parseColor(secondaryColor)
            } catch (e: Exception) {
                e.printStackTrace()
                ContextCompat.getColor(this, R.color.color_dark_grey)
            }
        tvRepliesTitle.setTextColor(secondaryColorInt)
        linearLayoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        val rvReplies = findViewById<RecyclerView>(R.id.rvReplies)
        rvReplies.setLayoutManager(linearLayoutManager)
        val rvRep = findViewById<RecyclerView>(R.id.rvReplies)
        rvRep.setAdapter(replyAdapter)
        notificationDetailViewModel = PostDetailRepository(this)
        // The progress dialog is shown before the request starts, and the subscribers receive the
        // activity to handle success or failure.
        findViewById<TextView>(R.id.btnReply).setOnClickListener(
            object : View.OnClickListener {
                override fun onClick(v: View?) {
                    try {
                        showProgressDialog()
                        notificationDetailViewModel.postReply(
                            commentsItem.id!!, findViewById<EditText>(R.id.edReply).text.toString(),
                        ).subscribe(
                            ReplyConsumer(this@CommentReplyActivity),
                            CommentReplyErrorConsumer(this@CommentReplyActivity),
                        )
                    } catch (e: Exception) {
                        // Any exception while starting the request, including a null comment id,
                        // is only printed here.
                        e.printStackTrace()
                    }
                }
            },
        )

        val edReply = findViewById<EditText>(R.id.edReply)
        edReply.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int,
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int,
                ) {
                }

                // Empty text disables the button and dims it to half opacity. Any other text
                // enables it at full opacity, so a single space still counts as input.
                override fun afterTextChanged(s: Editable?) {
                    if (s.toString().isEmpty()) {
                        val btnReply = findViewById<TextView>(R.id.btnReply)
                        btnReply.isClickable = false
                        btnReply.isEnabled = false
                        btnReply.alpha = 0.5f
                    } else {
                        val btnReply = findViewById<TextView>(R.id.btnReply)
                        btnReply.isClickable = true
                        btnReply.isEnabled = true
                        btnReply.alpha = 1f
                    }
                }
            },
        )
        // resultsItem is only assigned when the "post" extra is present; without it the image
        // is hidden.
        if (::resultsItem.isInitialized && !(resultsItem.body!!.icon.isNullOrEmpty())) {
            commentReplyActivityBinding.cvImage.visibility = View.VISIBLE

            Glide
                .with(this)
                .load(buildUserAgentUrl(resultsItem.body!!.icon!!))
                .placeholder(R.color.color_lightgrey)
                .error(R.color.color_lightgrey)
                .into(commentReplyActivityBinding.ivImage)
        } else {
            commentReplyActivityBinding.cvImage.visibility = View.GONE
        }
        // The existing replies become the adapter's list through a cast to ArrayList. An empty or
        // null list shows the "no replies" state instead.
        if (commentsItem.replies != null && commentsItem.replies!!.isNotEmpty()) {
            val rList =
                commentsItem.replies as ArrayList<Reply>
            // The new adapter replaces the one holding the empty replyList.
            replyAdapter = ReplyAdapter(this, rList, this)
            val rvReplies = findViewById<RecyclerView>(R.id.rvReplies)
            rvReplies.setAdapter(replyAdapter)
        } else {
            setRepliesVisible(false)
        }
        // The post's own created value only gates the display. The text shown comes from the
        // comment's created value.
        if (::resultsItem.isInitialized && !TextUtils.isEmpty(resultsItem.created)) {
            val tvTime = findViewById<TextView>(R.id.tvTime)
            val str = commentsItem.created
            var dateTime: Date? = null
            var time: String? = null
            // A null comment time leaves time null, so the time view is cleared.
            if (str != null) {
                // Read up to the seconds; any fraction after the seconds is not read.
                val toFormat =
                    SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
                // The output is day, full month name and year in the device's locale and zone,
                // since sdf keeps the default zone.
                val sdf = SimpleDateFormat("dd MMMM yyyy", Locale.getDefault())
                // The incoming timestamp is read as UTC and then shown in local time by sdf.
                toFormat.timeZone = TimeZone.getTimeZone("UTC")
                try {
                    dateTime = toFormat.parse(str)
                    toFormat.timeZone = TimeZone.getDefault()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // A value that fails to parse leaves dateTime null and shows an empty time rather
                // than an error.
                time = if (dateTime == null) "" else sdf.format(dateTime).toString()
            }
            tvTime.text = time
        }
    }

    companion object {
        @JvmStatic
        fun showErrorToast(activity: CommentReplyActivity, it: Throwable) {
            try {
                val handleError = activity.handleError(it, activity, activity)
                if (!handleError.isNullOrEmpty()) {
                    Toast.makeText(activity, handleError, Toast.LENGTH_SHORT).show()
                }
            } catch (e: Exception) {
                Log.e("ZalvaRix", e.message ?: "")
            }
        }
    }
}
