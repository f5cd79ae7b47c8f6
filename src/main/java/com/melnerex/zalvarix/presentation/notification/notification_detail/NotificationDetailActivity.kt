/*
 * Shows the detail screen for one notification: its author's avatar and name, its body text, icon
 * and time, and the comments on the post it points to. onCreate takes the ResultsItem passed in
 * the intent under "data", colours views from colours stored in shared preferences, and calls
 * loadComments. loadComments picks one of two PostDetailRepository calls based on the stored
 * "clienttype" and, on success, fills the RecyclerView with a new CommentsAdapter. Tapping a
 * comment records its position in selectedPosition. onActivityResult later uses that position to
 * replace the comment's replies when a screen started with request code 1008 returns.
 */
package com.melnerex.zalvarix.presentation.notification.notification_detail

import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager

import com.bumptech.glide.Glide

import com.zalvarix.realtyonegroup.R
import com.melnerex.zalvarix.common.AppApplication
import com.melnerex.zalvarix.model.get_user_post_detail.CommentsItem
import com.melnerex.zalvarix.model.get_user_post_detail.GetUserPostDetailResponse
import com.melnerex.zalvarix.model.notification.ResultsItem

import unnamed.NotificationClickListener
import app.base.AppUtils
import app.base.BaseActivity
import app.base.RecyclerItemClickListener
import app.router.DetailRouter
import app.dialog.buildUserAgentUrl
import app.dialog.showDeleteDialog
import app.notification.detail.CommentsAdapter
import app.notification.detail.CommentsVisibilityTask
import app.notification.detail.DeleteCommentClickListener
import app.notification.detail.ErrorDialogTaskB
import app.notification.detail.ErrorDialogTaskD
import app.notification.detail.HideProgressTask
import app.notification.detail.NoOpClickListener
import app.notification.detail.PostDetailRepository
import app.support.common.util.DataBindingHelper

import kotlinx.android.synthetic.main.activity_notification_detail.*

class NotificationDetailActivity : BaseActivity(), DetailRouter, BaseActivity.ErrorListener {
    // Assigned in onCreate from the intent extra, before any of the code below reads it.
    lateinit var resultsItem: ResultsItem
    lateinit var notificationDetailViewModel: PostDetailRepository
    // Set only by a successful load, and read again in onActivityResult to patch one comment.
    lateinit var getUserDetailResponse: GetUserPostDetailResponse
    lateinit var commentsAdapter: CommentsAdapter
    lateinit var clientType: String
    lateinit var linearLayoutManager: LinearLayoutManager
    // Stays "0" unless onCreate finds a post on the notification.
    var postId = "0"
    // Stays -1 until a comment row is tapped, and is then used as an index in onActivityResult.
    var selectedPosition: Int = -1

    // Loads the post detail and its comments; the endpoint depends on the client type
    fun loadComments() {

        // Only the value "1" takes this branch. Any other value, including the empty default from
        // onCreate, takes the loadPostDetailWithPost branch, which ends with HideProgressTask
        // instead of CommentsVisibilityTask.
        if (clientType == "1") {
            try {
                showProgressDialog()
                // apiUrl must be set on the notification; the !! throws before the request starts,
                // and the catch below passes it to the same error task as a failed request.
                notificationDetailViewModel.fetchPostDetail(resultsItem.apiUrl!!).subscribe(
                    { lstComments ->
                        getUserDetailResponse = lstComments
                        // Each successful load builds a fresh adapter from the post's comments
                        // rather than updating the old one. The list is cast to ArrayList before
                        // it is handed over.
                        commentsAdapter = CommentsAdapter(
                                this, getUserDetailResponse.post!!.comments as ArrayList<CommentsItem>,
                               this,
                        )
                        commentsAdapter.setSelectedResult(resultsItem)
                        // The layout manager is the single instance created in onCreate, so
                        // onCreate must assign it before loadComments runs.
                        rvComments.layoutManager = linearLayoutManager
                        rvComments.adapter = commentsAdapter

                        // runOnUiThread runs the task at once if the callback is already on the UI
                        // thread, and otherwise posts it there.
                        runOnUiThread(
                            CommentsVisibilityTask(this)
                        )
                    },
                    { throwable ->
                        runOnUiThread(
                                ErrorDialogTaskB(this,
                                        throwable)
                        )
                    })
            } catch (e: Exception) {
                // Handles synchronous failures, such as a missing apiUrl, the same way as a failed
                // request.
                e.printStackTrace()
                runOnUiThread(
                        ErrorDialogTaskB(this,
                                e)
                )
            }
        } else {
            // Mirrors the first branch, but uses the other repository call and the
            // ErrorDialogTaskD / HideProgressTask pair.
            try {
                showProgressDialog()
                notificationDetailViewModel.loadPostDetailWithPost(
                    resultsItem.apiUrl!!
                ).subscribe(
                    { lstComments ->
                        getUserDetailResponse = lstComments
                        commentsAdapter = CommentsAdapter(
                                this, getUserDetailResponse.post!!.comments as ArrayList<CommentsItem>,
                               this
                        )
                        commentsAdapter.setSelectedResult(resultsItem)
                        rvComments.layoutManager = linearLayoutManager
                        rvComments.adapter = commentsAdapter

                        runOnUiThread(
                            HideProgressTask(this)
                        )
                    },
                    { throwable ->
                        runOnUiThread(
                                ErrorDialogTaskD(this,
                                        throwable)
                        )
                    })
            } catch (e: Exception) {
                // As in the first branch, a failure before subscribing ends up in the same error
                // task as a failed request.
                e.printStackTrace()
                runOnUiThread(
                        ErrorDialogTaskD(this,
                                e)
                )
            }
        }
    }

    // Asks for confirmation before deleting. Only the positive button carries the comment id,
    // through DeleteCommentClickListener; the negative button does nothing.
    override fun deleteReply(id: String) {
        val msg = getString(R.string.str_delete_comments)
        val strYes = getString(R.string.str_yes)
        val strNo = getString(R.string.str_no)

        showDeleteDialog(this, msg, strYes, strNo,
                DeleteCommentClickListener(this, id),
                NoOpClickListener
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The reply list is replaced only when every condition holds: request 1008, RESULT_OK,
        // is_replied true, and a CommentsItem under "commentlist". For example, tapping the third
        // comment sets selectedPosition to 2, so results[2].replies is overwritten and the adapter
        // receives the whole list again.
        if (requestCode == 1008) {
            if (resultCode == RESULT_OK) {
                if (data != null && data.getBooleanExtra("is_replied", false)) {
                    if (data.getSerializableExtra("commentlist") != null) {
                        val commentitem = data.getSerializableExtra(
                                "commentlist"
                        ) as CommentsItem
                        val results = getUserDetailResponse.post!!.comments!!
                        results[selectedPosition].replies = commentitem.replies
                        commentsAdapter.setComments(results)
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_notification_detail)
        // One listener class serves all three views and tells them apart by the index passed with
        // each.
        actToolbarBackIcon.setOnClickListener(NotificationClickListener(0,this))
        ivNotioficationDetailShare.setOnClickListener(NotificationClickListener(1,this))
        btnAddComment.setOnClickListener(NotificationClickListener(2,this))

        // A missing "secondary_color" preference becomes an empty string, which is passed to
        // parseColorOrDefault.
        tvUsername.setTextColor(
                ColorStateList.valueOf(
                        AppUtils.parseColorOrDefault(
                                AppApplication.getSharedPref()
                                    .getString("secondary_color", "")!!
                        )
                )
        )

        linearLayoutManager =
            LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        notificationDetailViewModel = PostDetailRepository(this)
        // Read before loadComments is called further down, which depends on it to choose the
        // endpoint.
        clientType = AppApplication.getSharedPref().getString("clienttype", "")!!

        if (intent.getSerializableExtra("data") != null) {
            resultsItem = intent.getSerializableExtra("data") as ResultsItem
        }

        // Enables the add-comment button only while the field has text, and dims it to 0.6 alpha
        // when the field is empty. The watcher runs only after an edit, so it does not set the
        // button's starting state.
        edAddComment.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun afterTextChanged(p0: Editable?) {
                if (p0 != null && !TextUtils.isEmpty(p0.toString())) {
                    btnAddComment.setAlpha(1f)
                    btnAddComment.setEnabled(true)
                } else {
                    btnAddComment.setAlpha(0.6f)
                    btnAddComment.setEnabled(false)
                }
            }
        })

        btnAddComment.backgroundTintList = ColorStateList.valueOf(
                AppUtils.parseColorOrDefault(
                        AppApplication.getSharedPref()
                            .getString("primary_color", "")!!
                )
        )

        // The avatar stays visible only when there is an author and that author has a non-empty
        // image_url; otherwise it is removed from the layout.
        if (resultsItem.createdBy != null) {
            val createdBy = resultsItem.createdBy!!
            if (createdBy.image_url != null && !TextUtils.isEmpty(createdBy.image_url)) {
                var getImageUrl = createdBy.image_url
                ivRealtorNotificationDetail.visibility = View.VISIBLE
                Glide.with(this)
                    .load(buildUserAgentUrl(getImageUrl!!))
                    .placeholder(R.color.color_lightgrey)
                    .error(R.color.color_lightgrey)
                    .into(ivRealtorNotificationDetail)
            } else {
                ivRealtorNotificationDetail.visibility = View.GONE
            }
        } else {
            ivRealtorNotificationDetail.visibility = View.GONE
        }

        // Comments are loaded only when the notification has a body, so without one, postId stays
        // "0" and the list stays empty.
        if (resultsItem.body != null) {
            if (resultsItem.post != null) {
                // postId takes the id's string form, so an id of 42 becomes "42".
                if (!TextUtils.isEmpty(resultsItem.post?.id.toString())) {
                    postId = resultsItem.post?.id.toString()
                }
            }
            loadComments()
            val resultBody = resultsItem.body!!
            if (!TextUtils.isEmpty(resultBody.body)) {
                tvNotificationDetailDescription.text = resultBody.body
            } else {
                tvNotificationDetailDescription.visibility = View.GONE
            }

            // Without an icon, the whole image card is hidden, not just the image.
            var getImageUrl = resultBody.icon
            if (!getImageUrl.isNullOrEmpty()) {
                Glide.with(this)
                    .load(buildUserAgentUrl(getImageUrl!!))
                    .placeholder(R.color.color_lightgrey)
                    .error(R.color.color_lightgrey)
                    .into(ivNotificationDetail)
            } else {
                cvBroadcastImage.visibility = View.GONE
            }
            // AppUtils.formatUtcDate formats the raw created value for display.
            if (!TextUtils.isEmpty(resultsItem.created)) {
                tvTime.text =
                    resultsItem.created?.let { AppUtils.formatUtcDate(it, this) }
            }
        }
        // The author name is filled in even when the notification has no body.
        if (resultsItem.createdBy != null) {
            val createdBy = resultsItem.createdBy
            if (!TextUtils.isEmpty(createdBy?.fullName)) {
                tvUsername.text = createdBy!!.fullName
            }
        }

        // A tap only records which row was chosen, for later use by onActivityResult; long presses
        // are ignored.
        rvComments.addOnItemTouchListener(RecyclerItemClickListener(this, rvComments, object :
            RecyclerItemClickListener.OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                selectedPosition = position
            }

            override fun onItemLongClick(view: View?, position: Int) {
            }
        })
        )
    }

    companion object
    {
        val wrongValue: Int = 0
        // Gets a message from the activity's own handleError, with the activity acting as both
        // context and ErrorListener. A toast appears only for a non-empty message, and any
        // exception thrown while doing this is logged instead of being rethrown.
        fun handleError(activity: NotificationDetailActivity, throwable: Throwable) {
            try {
                val msg: String? = activity.handleError(throwable, activity, activity)
                if (msg != null && !TextUtils.isEmpty(msg)) {
                    Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show()
                }
            } catch (e: Exception) {
                DataBindingHelper.logException(e, "msg", "HomeShift")
            }
        }
    }
}
