/*
 * Shows one comment on a broadcast post, with its replies, and lets the user post a new reply to
 * it. onCreate reads the "comment" and "post" extras, binds the comment to the layout, fills the
 * reply list, loads the post's first image and formats the comment's creation time. The reply
 * button sends the typed text through PostDetailRepository.postReply, and ReplyConsumer and
 * ErrorConsumer handle the result and the error. Reply deletion comes back through deleteReply as
 * a confirmation dialog. The companion's showError turns a throwable into a toast.
 */
package com.melnerex.zalvarix.presentation.broadcast

import android.app.Activity
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zalvarix.realtyonegroup.R
import com.melnerex.zalvarix.model.get_broadcasts.ResultsItem
import com.melnerex.zalvarix.model.get_user_post_detail.CommentsItem
import com.melnerex.zalvarix.model.notification.Reply

import app.notification.ui.ReplyAdapter
import app.notification.detail.PostDetailRepository
import app.broadcast.reply.ReplyClickListener
import app.notification.detail.NoOpClickListener
import app.broadcast.reply.ReplyConsumer
import app.broadcast.reply.ErrorConsumer
import app.router.DetailRouter
import app.base.BaseActivity
import app.binding.CommentDetailBinding
import app.dialog.showDeleteDialog
import app.dialog.buildUserAgentUrl
import com.bumptech.glide.Glide

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Passes itself twice when building each ReplyAdapter and serves as the DetailRouter whose
 * deleteReply the adapter's rows can reach.
 */
class BroadcastCommentReplyActivity : BaseActivity(), DetailRouter, BaseActivity.ErrorListener {
    /**
     * Holds a PostDetailRepository despite the name. It is created in onCreate and is used only by
     * the reply button.
     */
    lateinit var notificationDetailViewModel: PostDetailRepository
    /**
     * Nullable, but onCreate dereferences it with !! in several places, so the "comment" extra
     * must be present.
     */
    var commentItem: CommentsItem? = null
    lateinit var replyList: ArrayList<Reply>
    lateinit var linearLayoutManager: LinearLayoutManager
    lateinit var replyAdapter: ReplyAdapter
    lateinit var commentReplyActivityBinding: CommentDetailBinding
    /**
     * Read without a guard in onCreate, so onCreate fails unless the "post" extra holds a
     * ResultsItem.
     */
    lateinit var resultsItem: ResultsItem
    lateinit var toolbarNew: Toolbar
    lateinit var actToolbarBackIcon: ImageView

    /**
     * Both back paths, this one and the toolbar icon, set RESULT_OK before finishing.
     */
    override fun onBackPressed() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    /**
     * Asks for confirmation before deleting. "Yes" goes to ReplyClickListener, which carries this
     * activity and the reply id. "No" goes to NoOpClickListener.
     */
    override fun deleteReply(id: String) {
        showDeleteDialog(
            this,
            getString(R.string.str_delete_reply),
            getString(R.string.str_yes),
            getString(R.string.str_no),
            ReplyClickListener(this, id),
            NoOpClickListener
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The content view must be set first, because every findViewById below depends on it.
        commentReplyActivityBinding =
            DataBindingUtil.setContentView(this@BroadcastCommentReplyActivity, R.layout.activity_comment_reply)
        replyList = ArrayList<Reply>()
        setupToolbar()
        setTitleText(resources.getString(R.string.reply))
        // Looked up after setupToolbar so that the back icon inside it can be shown and wired.
        toolbarNew = findViewById<View>(R.id.toolbar) as Toolbar
        actToolbarBackIcon = toolbarNew.findViewById<View>(R.id.actToolbarBackIcon) as ImageView
        actToolbarBackIcon.visibility = View.VISIBLE
        actToolbarBackIcon.setOnClickListener {
            setResult(Activity.RESULT_OK)
            finish()
        }

        replyAdapter = ReplyAdapter(this, replyList, this)
        // If extras exist but hold no CommentsItem under "comment", the cast throws.
        if (intent.extras != null) {
            commentItem = intent.extras!!["comment"] as CommentsItem
        }
        if (intent.getSerializableExtra("post") != null) {
            resultsItem = intent.getSerializableExtra("post") as ResultsItem
        }
        // Replaces the adapter built above, so the list shown is the comment's own replies rather
        // than the empty replyList. Throws if the "comment" extra was missing; null replies fall
        // back to the empty replyList.
        replyAdapter = ReplyAdapter(this@BroadcastCommentReplyActivity, (commentItem!!.replies ?: replyList) as ArrayList<Reply>, this)
        commentReplyActivityBinding.setComment(commentItem)
        linearLayoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        findViewById<RecyclerView>(R.id.rvReplies).layoutManager = linearLayoutManager
        findViewById<RecyclerView>(R.id.rvReplies).adapter = replyAdapter
        notificationDetailViewModel = PostDetailRepository(this)
        // The try only catches failures raised while building and subscribing to the request, such
        // as a null comment id. Failures that arrive through the subscription go to ErrorConsumer.
        findViewById<TextView>(R.id.btnReply).setOnClickListener {
            try {
                showProgressDialog()
                notificationDetailViewModel.postReply(
                    commentItem!!.id!!,
                    findViewById<EditText>(R.id.edReply).text.toString()
                )
                    .subscribe(
                        ReplyConsumer(this),
                        ErrorConsumer(this)
                    )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        findViewById<EditText>(R.id.edReply)
            .addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                // Dims the reply button to half alpha and makes it unclickable while the field is
                // empty, and restores both once any text is typed.
                override fun afterTextChanged(s: Editable?) {
                    if (s.toString().length == 0) {
                        findViewById<TextView>(R.id.btnReply).isClickable = false
                        findViewById<TextView>(R.id.btnReply).alpha = 0.5f
                    } else {
                        findViewById<TextView>(R.id.btnReply).isClickable = true
                        findViewById<TextView>(R.id.btnReply).alpha = 1f
                    }
                }
            })

        // When the post has a first image, the card is shown and Glide loads the URL produced by
        // buildUserAgentUrl, with light grey for both placeholder and error. Otherwise the card is
        // hidden.
        if (!resultsItem.image1.isNullOrEmpty()) {
            commentReplyActivityBinding.cvImage.visibility = View.VISIBLE
            Glide.with(this)
                .load(buildUserAgentUrl(resultsItem.image1!!))
                .placeholder(R.color.color_lightgrey)
                .error(R.color.color_lightgrey)
                .into(commentReplyActivityBinding.ivImage)
        } else {
            commentReplyActivityBinding.cvImage.visibility = View.GONE
        }
        val replies = commentItem!!.replies
        // Non-empty replies get a fresh adapter on that list and show the title and divider. Null
        // or empty replies show only the "no replies" label.
        if (replies != null && replies.isNotEmpty()) {
            replyAdapter = ReplyAdapter(this@BroadcastCommentReplyActivity, replies as ArrayList<Reply>, this)
            findViewById<RecyclerView>(R.id.rvReplies).adapter = replyAdapter
            findViewById<TextView>(R.id.tvRepliesTitle).visibility = View.VISIBLE
            findViewById<View>(R.id.viewReply).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvNoReplies).visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.tvNoReplies).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvRepliesTitle).visibility = View.GONE
            findViewById<View>(R.id.viewReply).visibility = View.GONE
        }

        // The guard checks the post's created value, but the text comes from the comment's created
        // value. A null comment value sets the text to null through let.
        if (!TextUtils.isEmpty(resultsItem.created)) {
            findViewById<TextView>(R.id.tvTime).text = commentItem!!.created?.let {
                // Server dates are UTC; shown as a plain day, month and year
                val inputFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
                // The month is written out in full in the device locale, for example "05" followed
                // by the month name and a four-digit year.
                val outputFormat = SimpleDateFormat("dd MMMM yyyy", Locale.getDefault())
                inputFormat.timeZone = TimeZone.getTimeZone("UTC")
                var date: Date? = null
                try {
                    date = inputFormat.parse(it)
                    inputFormat.timeZone = TimeZone.getDefault()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // An unparseable value leaves date null, so the field shows an empty string.
                if (date == null) "" else outputFormat.format(date).toString()
            }
        }
    }

    companion object {
        const val defaultCode = 0
        /**
         * Asks handleError for a message, passing the activity as every argument, and toasts it
         * only when it is non-null and non-empty. Any exception raised here is logged under the
         * "HomeShift" tag instead of being thrown.
         */
        fun showError(showErrorActivity: BroadcastCommentReplyActivity, throwable: Throwable) {
            try {
                val msg = showErrorActivity.handleError(
                    throwable,
                    showErrorActivity,
                    showErrorActivity
                )
                if (msg != null && !TextUtils.isEmpty(msg)) Toast.makeText(
                    showErrorActivity,
                    msg,
                    Toast.LENGTH_SHORT
                )
                    .show()
            } catch (ignored: Exception) {
                android.util.Log.e("HomeShift", "msg", ignored)
            }
        }
    }
}
