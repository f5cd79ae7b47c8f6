/*
 * Shows the detail screen for one notification: it reads a serialized ResultsItem from the
 * launching intent, fills in the author's avatar, name, description, image and time, and then
 * fetches the post detail with its comments. The stored "clienttype" preference picks the fetch
 * path. "1" uses fetchPostDetail followed by CommentsVisibilityTask or DetailErrorTask, and any
 * other value uses loadPostDetailWithPost followed by DetailRefreshTask or DetailFailureTask.
 * Tapping a comment records its position, and onActivityResult later uses that position to write
 * returned replies back into the loaded response. bindData must run before loadPostDetail, because
 * it sets resultsItem, clientType and the layout manager that the fetch callbacks use.
 */
package com.melnerex.zalvarix.presentation.notification

import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.AppUtils
import app.base.BaseActivity
import app.base.RecyclerItemClickListener
import app.notification.ui.CommentsVisibilityTask
import app.notification.ui.DetailErrorTask
import app.notification.ui.DetailFailureTask
import app.notification.ui.DetailNoOpClickListener
import app.notification.ui.DetailRefreshTask
import app.notification.ui.NotificationActionClickListener
import app.notification.detail.CommentsAdapter
import app.notification.detail.PostDetailRepository
import app.router.DetailRouter
import app.dialog.buildUserAgentUrl
import app.dialog.getStringPreference
import app.dialog.showDeleteDialog
import app.support.common.util.DataBindingHelper
import io.reactivex.functions.Consumer
import io.reactivex.internal.functions.Functions
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.zalvarix.realtyonegroup.R
import com.melnerex.zalvarix.model.get_user_post_detail.CommentsItem
import com.melnerex.zalvarix.model.get_user_post_detail.GetUserPostDetailResponse
import com.melnerex.zalvarix.model.notification.ResultsItem
import unnamed.RealtorNotificationClickListener

class RealtorNotificationDetailActivity : BaseActivity(), DetailRouter, BaseActivity.ErrorListener {

    companion object {
        @JvmField
        val defaultIndex = 0

        /**
         * Asks the base activity's handleError to turn the throwable into a message and shows it
         * as a short toast only when that message is non-null and non-empty; any exception raised
         * while doing so is logged rather than rethrown.
         */
        fun showError(
            activity: RealtorNotificationDetailActivity,
            e: Throwable
        ) {
            try {
                val msg_ = activity.handleError(e, activity, activity)

                if (msg_ != null && !TextUtils.isEmpty(msg_)) {
                    Toast.makeText(activity, msg_, Toast.LENGTH_SHORT).show()
                }
            } catch (e1: Exception) {
                DataBindingHelper.logException(e1, "msg", "HomeShift")
            }
        }
    }


    lateinit var commentsAdapter: CommentsAdapter
    /**
     * Assigned only inside a successful fetch callback, so code that reads it, such as
     * onActivityResult, depends on a fetch having already succeeded.
     */
    lateinit var getUserDetailResponse: GetUserPostDetailResponse
    lateinit var notificationDetailViewModel: PostDetailRepository
    /**
     * Set in bindData only when the intent carries a "data" extra; every later read assumes that
     * assignment happened.
     */
    lateinit var resultsItem: ResultsItem
    /**
     * Starts as "0" and is replaced with the post's id string in bindData only when the
     * notification has both a body and a post.
     */
    var postId = "0"
    /**
     * -1 means no comment has been tapped yet; the RecyclerView click listener sets it, and
     * onActivityResult uses it as the index into the post's comments.
     */
    private var selectedCommentPosition = -1
    private lateinit var linearLayoutManager: LinearLayoutManager
    private lateinit var clientType: String

    /**
     * The layout must be set before any findViewById call, and bindData runs last because it
     * starts the network load once the views are ready.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_realtor_notification_detail)
        setupToolbar()
        setupBackIcon()
        val title = resources.getString(R.string.str_post)
        setTitleText(title)
        bindClickEvent()
        bindData()
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 1008 with RESULT_OK and a non-null intent is handled; any other result
        // is ignored.
        if (requestCode == 1008 && resultCode == Activity.RESULT_OK && data != null) {
            val isReplied = data.getBooleanExtra("is_replied", false)
            if (isReplied) {
                if (data.getSerializableExtra("commentlist") != null) {
                    val item = data.getSerializableExtra("commentlist") as CommentsItem
                    // Only the replies of the tapped comment are replaced, so if position 2 was
                    // tapped, the third comment gets the returned replies. The full comments list
                    // is then handed back to the adapter.
                    getUserDetailResponse.post!!.comments!![selectedCommentPosition].replies = item.replies
                    commentsAdapter.setComments(getUserDetailResponse.post?.comments!!)
                }
            }
        }
    }

    /**
     * Only asks for confirmation here; the positive button hands the id to
     * NotificationActionClickListener, and the negative button uses DetailNoOpClickListener.
     */
    override fun deleteReply(id: String) {
        val message = getString(R.string.str_delete_comments)
        val positiveText = getString(R.string.str_yes)
        val negativeText = getString(R.string.str_no)
        showDeleteDialog(
            this,
            message,
            positiveText,
            negativeText,
            NotificationActionClickListener(this, id),
            DetailNoOpClickListener
        )
    }

    private fun bindClickEvent() {
        // The share icon and the add-comment button use the same listener class, told apart by the
        // index passed in, 0 or 1.
        findViewById<ImageView>(R.id.ivNotioficationDetailShare).setOnClickListener(RealtorNotificationClickListener(0, this))
        findViewById<ImageView>(R.id.btnAddComment1).setOnClickListener(RealtorNotificationClickListener(1, this))


    }

    /**
     * Colours come from the stored "secondary_color" and "primary_color" preferences, each parsed
     * through parseColorOrDefault with an empty string as the stored default.
     */
    private fun bindData() {
        findViewById<TextView>(R.id.tvUsername).setTextColor(
            ColorStateList.valueOf(
                AppUtils.parseColorOrDefault(
                    getStringPreference(
                        "secondary_color", ""
                    )
                )
            )
        )
        findViewById<TextView>(R.id.tvCommentsTitle).setTextColor(
            ColorStateList.valueOf(
                AppUtils.parseColorOrDefault(
                    getStringPreference(
                        "secondary_color", ""
                    )
                )
            )
        )
        // The layout manager is created here but attached to the comments list only when a fetch
        // succeeds.
        linearLayoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        notificationDetailViewModel = PostDetailRepository(this)
        // Read here because loadPostDetail branches on this value, and loadPostDetail is first
        // called further down in this method.
        clientType = getStringPreference("clienttype", "")
        if (intent.getSerializableExtra("data") != null) {
            resultsItem = intent.getSerializableExtra("data") as ResultsItem
        }
        findViewById<ImageView>(R.id.btnAddComment1).setBackgroundTintList(ColorStateList.valueOf(AppUtils.parseColorOrDefault(getStringPreference("primary_color", ""))))
        // The avatar is hidden when the creator or its image URL is missing or empty; otherwise
        // Glide loads it circle-cropped, with light grey shown while loading and on error.
        val createdBy = resultsItem.createdBy
        val imageUrl = createdBy?.image_url
        if (createdBy == null || imageUrl == null || TextUtils.isEmpty(imageUrl)) {
            findViewById<ImageView>(R.id.ivRealtorNotificationDetail).visibility = View.GONE
        } else {
            findViewById<ImageView>(R.id.ivRealtorNotificationDetail).visibility = View.VISIBLE
            Glide.with(this@RealtorNotificationDetailActivity)
                .load(buildUserAgentUrl(imageUrl))
                .apply(RequestOptions.circleCropTransform())
                .placeholder(R.color.color_lightgrey)
                .error(R.color.color_lightgrey)
                .into(findViewById<ImageView>(R.id.ivRealtorNotificationDetail))
        }
        val postItem = resultsItem.post
        val body = resultsItem.body
        // Everything in this block, including the comments fetch, happens only when the
        // notification has a body; without one, only the avatar and author name are filled in.
        if (body != null) {
            if (postItem != null) {
                if (!TextUtils.isEmpty(postItem.id.toString())) {
                    postId = postItem.id.toString()
                }
            }
            // loadPostDetail reads resultsItem.apiUrl, not postId, so the order relative to the
            // postId assignment above does not change the request.
            loadPostDetail()
            val description = body.body
            if (!TextUtils.isEmpty(description)) {
                findViewById<TextView>(R.id.tvNotificationDetailDescription).text = description
            } else {
                findViewById<TextView>(R.id.tvNotificationDetailDescription).visibility = View.GONE
            }
            val imageUrl = body.icon
            // With no body icon, the whole image card is hidden, not just the image view.
            if (imageUrl == null || imageUrl.isEmpty()) {
                findViewById<CardView>(R.id.cvBroadcastImage).visibility = View.GONE
            } else {
                Glide.with(this@RealtorNotificationDetailActivity)
                    .load(buildUserAgentUrl(imageUrl))
                    .placeholder(R.color.color_lightgrey)
                    .error(R.color.color_lightgrey)
                    .into(findViewById<ImageView>(R.id.ivNotificationDetail))
            }
            val createdDate = resultsItem.created
            // The creation time is converted by formatUtcDate only when it is non-empty; otherwise
            // the layout's own text stays.
            if (!TextUtils.isEmpty(createdDate)) {
                findViewById<TextView>(R.id.tvTime).text = createdDate?.let { AppUtils.formatUtcDate(it, this) }
            }
        }
        if (resultsItem.createdBy != null) {
            val createdBy_ = resultsItem.createdBy
            if (!TextUtils.isEmpty(createdBy_?.fullName)) {
                findViewById<TextView>(R.id.tvUsername).text = createdBy_?.fullName
            }
        }
        // Only the tapped position is kept, and long clicks do nothing; onActivityResult needs
        // that position to know which comment's replies came back.
        findViewById<RecyclerView>(R.id.rvComments)
            .addOnItemTouchListener(
                RecyclerItemClickListener(
                    this@RealtorNotificationDetailActivity,
                    findViewById<RecyclerView>(R.id.rvComments),
                    object : RecyclerItemClickListener.OnItemClickListener {
                        override fun onItemLongClick(
                            view: View?,
                            position: Int
                        ) {
                        }

                        override fun onItemClick(
                            view: View,
                            position: Int
                        ) {
                            selectedCommentPosition = position
                        }

                    }
                )
            )
    }

    /**
     * Both branches show a progress dialog, build the same CommentsAdapter from the response's
     * comments and attach it to the list. They differ only in the repository call and in which UI
     * tasks run after success or failure.
     */
    fun loadPostDetail() {
        if (clientType == "1") {
            try {
                showProgressDialog()
                // apiUrl is force-unwrapped inside the try, so a null URL is caught below and
                // handed to the same error task as a failed request.
                val apiParams = resultsItem.apiUrl!!
                notificationDetailViewModel.fetchPostDetail(apiParams).subscribe(
                    object : Consumer<GetUserPostDetailResponse> {
                        override fun accept(t: GetUserPostDetailResponse) {
                            getUserDetailResponse = t
                            val postItem = getUserDetailResponse.post!!
                            // The post's comments are cast to ArrayList, the list type passed to
                            // CommentsAdapter.
                            commentsAdapter = CommentsAdapter(this@RealtorNotificationDetailActivity, postItem.comments as ArrayList<CommentsItem>, this@RealtorNotificationDetailActivity)
                            commentsAdapter.setSelectedResult(resultsItem)
                            findViewById<RecyclerView>(R.id.rvComments).layoutManager =
                                linearLayoutManager
                            findViewById<RecyclerView>(R.id.rvComments).adapter = commentsAdapter
                            // The follow-up UI work is posted with runOnUiThread so it runs on the
                            // main thread.
                            runOnUiThread(CommentsVisibilityTask(this@RealtorNotificationDetailActivity))
                        }
                    },
                    object : Consumer<Throwable> {
                        override fun accept(t: Throwable) {
                            runOnUiThread(DetailErrorTask(this@RealtorNotificationDetailActivity, t))
                        }
                    },
                    // no-op completion action and subscription consumer
                    Functions.EMPTY_ACTION,
                    Functions.emptyConsumer()
                )
            } catch (e: Exception) {
                // Exceptions thrown while building the request, such as a null apiUrl, reach the
                // same error task as a failed response.
                e.printStackTrace()
                runOnUiThread(DetailErrorTask(this@RealtorNotificationDetailActivity, e))
            }
        } else {
            // This branch also covers an empty "clienttype" preference, since any value other than
            // "1" lands here.
            try {
                showProgressDialog()
                // As in the other branch, a null apiUrl throws here and is routed to
                // DetailFailureTask by the catch below.
                val apiParams = resultsItem.apiUrl!!
                notificationDetailViewModel.loadPostDetailWithPost(apiParams).subscribe(
                    object : Consumer<GetUserPostDetailResponse> {
                        override fun accept(t: GetUserPostDetailResponse) {
                            getUserDetailResponse = t
                            val postItem = getUserDetailResponse.post!!
                            commentsAdapter = CommentsAdapter(this@RealtorNotificationDetailActivity, postItem.comments as ArrayList<CommentsItem>, this@RealtorNotificationDetailActivity)
                            commentsAdapter.setSelectedResult(resultsItem)
                            findViewById<RecyclerView>(R.id.rvComments).layoutManager =
                                linearLayoutManager
                            findViewById<RecyclerView>(R.id.rvComments).adapter = commentsAdapter
                            // On success this branch runs DetailRefreshTask instead of
                            // CommentsVisibilityTask.
                            runOnUiThread(DetailRefreshTask(this@RealtorNotificationDetailActivity))
                        }
                    },
                    object : Consumer<Throwable> {
                        override fun accept(t: Throwable) {
                            runOnUiThread(DetailFailureTask(this@RealtorNotificationDetailActivity, t))
                        }
                    },
                    Functions.EMPTY_ACTION,
                    Functions.emptyConsumer()
                )
            } catch (e: Exception) {
                e.printStackTrace()
                runOnUiThread(DetailFailureTask(this@RealtorNotificationDetailActivity, e))
            }
        }
    }
}
