/*
 * Shows one broadcast post taken from the launching Intent's "comment" extra: its body, optional
 * image, formatted creation time, the user's email and its comment list. It also lets the user
 * delete the post after a confirmation dialog. onCreate assigns resultsItem before the view
 * bindings that read it. Confirming the delete shows a progress dialog, then subscribes success
 * and error consumers to the view model's request for the post id. When a child screen returns
 * request code 1009 with RESULT_OK, appointmentBack is set and a RefreshCommentsTask starts on a
 * new thread. onBackPressed returns that flag and the current item to the caller.
 */
package com.melnerex.zalvarix.presentation.broadcast.broadcast_activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import io.reactivex.Observable

import com.zalvarix.realtyonegroup.R
import com.melnerex.zalvarix.common.AppApplication
import com.melnerex.zalvarix.model.get_broadcasts.ResultsItem
import com.melnerex.zalvarix.model.get_user_post_detail.CommentsItem

import app.base.AppUtils
import app.base.BaseActivity
import app.base.RecyclerItemClickListener
import app.broadcast.detail.RefreshCommentsTask as AppointmentReloadRunnable
import app.broadcast.detail.BackClickListener
import app.broadcast.detail.BroadcastActivityViewModel as BroadcastViewModel
import app.broadcast.detail.ErrorHandlerConsumer as DeleteErrorConsumer
import app.broadcast.detail.PostMessageConsumer as DeleteSuccessConsumer
import app.broadcast.detail.RegistrationSource
import app.broadcast.detail.UiResponseConsumer
import app.dialog.buildUserAgentUrl
import app.dialog.showDeleteDialog
import app.notification.detail.CommentsAdapter
import app.router.DetailRouter
import com.bumptech.glide.Glide

import java.util.ArrayList

class BroadcastDetailPostActivity : BaseActivity(), DetailRouter, BaseActivity.ErrorListener {
    lateinit var toolbar1: Toolbar
    lateinit var actToolbarBackIcon: ImageView
    lateinit var resultsItem: ResultsItem
    lateinit var linearLayoutManager: LinearLayoutManager
    lateinit var commentsAdapter: CommentsAdapter
    lateinit var broadcastActivityViewModel: BroadcastViewModel
    /**
     * Set to true only by onActivityResult and returned to the caller as "appointment_back" when
     * back is pressed.
     */
    var appointmentBack = false

    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Other request codes and cancelled results are ignored, so the flag keeps its value.
        if (requestCode == 1009 && resultCode == RESULT_OK) {
            appointmentBack = true
            // The task gets this activity and runs off the main thread; the thread is neither
            // joined nor kept.
            val reloadThread = Thread(AppointmentReloadRunnable(this))
            reloadThread.start()
        }
    }

    override fun onBackPressed() {
        // The result is set before super.onBackPressed(), which finishes the activity, so the
        // caller receives it.
        val returnIntent = Intent()
        returnIntent.putExtra("appointment_back", appointmentBack)
        returnIntent.putExtra("appointment_resultitem", resultsItem)
        setResult(RESULT_OK, returnIntent)
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_broadcat_detail_post)
        toolbar1 = findViewById(R.id.toolbar)
        actToolbarBackIcon = toolbar1.findViewById(R.id.actToolbarBackIcon)
        setSupportActionBar(toolbar1)
        // The default up arrow is disabled; the custom back icon inside the toolbar replaces it
        // with its own listener.
        supportActionBar!!.setDisplayHomeAsUpEnabled(false)
        actToolbarBackIcon.setVisibility(View.VISIBLE)
        actToolbarBackIcon.setOnClickListener(BackClickListener(this))
        val string = resources.getString(R.string.str_post)
        setTitleText(string)
        try {
            // An exception thrown while creating or subscribing is only printed, and setup carries
            // on.
            val observable = Observable.create(RegistrationSource)
            observable.subscribe(UiResponseConsumer(this))
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        linearLayoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        broadcastActivityViewModel = BroadcastViewModel()
        // The "comment" extra must be supplied: resultsItem is assigned only here, and every
        // binding below reads it.
        if (intent.extras != null) {
            val bundle = intent.extras
            // The value is cast straight to ResultsItem, so any other type under that key throws
            // ClassCastException.
            resultsItem = bundle!!["comment"] as ResultsItem
        }
        // Both labels use the stored "secondary_color"; if the key is missing, the empty default
        // is passed to parseColorOrDefault.
        findViewById<TextView>(R.id.tvUsername).setTextColor(
            AppUtils.parseColorOrDefault(
                AppApplication.getSharedPref().getString("secondary_color", "")!!
            )
        )
        findViewById<TextView>(R.id.tvComments).setTextColor(
            AppUtils.parseColorOrDefault(
                AppApplication.getSharedPref().getString("secondary_color", "")!!
            )
        )
        // A null body skips only the description; the image and time below do not depend on it.
        if (resultsItem.body != null) {
            // An empty body hides the description view; a null body leaves it as laid out.
            if (!TextUtils.isEmpty(resultsItem.body!!)) {
                findViewById<TextView>(R.id.tvNotificationDetailDescription).text =
                    resultsItem.body!!
            } else {
                findViewById<TextView>(R.id.tvNotificationDetailDescription).visibility = View.GONE
            }
        }
        // A null or empty image1 hides the whole image card instead of showing a grey placeholder.
        if (resultsItem.image1 != null && resultsItem.image1!!.isNotEmpty()) {
            Glide.with(this).load(
                buildUserAgentUrl(
                    resultsItem.image1!!
                )
            )
                .placeholder(R.color.color_lightgrey)
                .error(R.color.color_lightgrey)
                .into(findViewById<ImageView>(R.id.ivNotificationDetail))
        } else {
            findViewById<CardView>(R.id.cvBroadcastImage).visibility = View.GONE
        }
        // TextUtils.isEmpty treats null and "" alike, so the time view keeps its layout text when
        // created is missing.
        if (!TextUtils.isEmpty(resultsItem.created)) {
            findViewById<TextView>(R.id.tvTime).text =
                resultsItem.created?.let { AppUtils.formatUtcDate(it, this) }
        }
        // Deletion runs only from the dialog's positive action; the negative action is
        // DismissDialogListener.
        findViewById<ImageView>(R.id.ivDelete).setOnClickListener {
            showDeleteDialog(
                this@BroadcastDetailPostActivity,
                this@BroadcastDetailPostActivity.getString(R.string.str_delete_post),
                this@BroadcastDetailPostActivity.getString(R.string.str_yes),
                this@BroadcastDetailPostActivity.getString(R.string.str_no),
                {
                    val id = resultsItem.id.toString()
                    try {
                        showProgressDialog()
                        broadcastActivityViewModel.requestWithId(id)
                            .subscribe(
                                DeleteSuccessConsumer(this@BroadcastDetailPostActivity),
                                DeleteErrorConsumer(this@BroadcastDetailPostActivity)
                            )
                    } catch (e: java.lang.Exception) {
                        // Only exceptions thrown while building or subscribing land here; errors
                        // emitted by the request go to DeleteErrorConsumer.
                        e.printStackTrace()
                    }
                },
                DismissDialogListener
            )
        }

        //binding username
        findViewById<TextView>(R.id.tvUsername).text = AppUtils.emailAddress
        findViewById<RecyclerView>(R.id.rvComments).layoutManager = linearLayoutManager
        // With comments, the list and its header show; otherwise the "no comments" text shows and
        // the list turns INVISIBLE, so it keeps its space.
        if (resultsItem.comments != null && resultsItem.comments!!.size > 0) {
            findViewById<TextView>(R.id.tvNoComments).visibility = View.GONE
            val rvComments: RecyclerView = findViewById(R.id.rvComments)
            rvComments.visibility = View.VISIBLE
            // This cast needs comments to be an ArrayList at run time; another List type throws
            // ClassCastException.
            commentsAdapter =
                CommentsAdapter(
                    this@BroadcastDetailPostActivity,
                    resultsItem.comments as ArrayList<CommentsItem>,
                    this@BroadcastDetailPostActivity
                )
            // Besides the comments, the adapter also receives the whole post.
            commentsAdapter.broadcastPost = resultsItem
            findViewById<RecyclerView>(R.id.rvComments).adapter = commentsAdapter
            findViewById<TextView>(R.id.tvComments).visibility = View.VISIBLE
            findViewById<View>(R.id.view1).visibility = View.VISIBLE
        } else {
            findViewById<TextView>(R.id.tvComments).visibility = View.GONE
            findViewById<View>(R.id.view1).visibility = View.GONE
            findViewById<TextView>(R.id.tvNoComments).visibility = View.VISIBLE
            findViewById<RecyclerView>(R.id.rvComments).visibility = View.INVISIBLE
        }
        // The listener is added in both branches, but CommentItemClickListener ignores taps and
        // long presses.
        findViewById<RecyclerView>(R.id.rvComments).addOnItemTouchListener(
                RecyclerItemClickListener(this, findViewById(R.id.rvComments), CommentItemClickListener())
        )
    }

    /**
     * This override has an empty body, so calls to it do nothing here.
     */
    override fun deleteReply(id: String) {
    }
}
