/*
 * Shows the notification list. It loads pages through NotificationViewModel, shows a filter bottom
 * sheet, and opens detail or reply screens for a tapped item. onCreate wires the RecyclerView,
 * adapter, back button and scroll listener, then calls reloadNotifications for page 1. For page 1,
 * both loaders first call the DAO's deleteAll on a worker thread, then subscribe to the view
 * model. Each response goes to a consumer that sets notificationResponse, totalPages and isLoading
 * before posting UI work. Errors and completion are posted back with runOnUiThread, and a reply
 * returning RESULT_OK reloads the current page.
 */
package com.melnerex.zalvarix.presentation.notification.notification_new

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseActivity
import app.data.dao.NotificationDaoImpl
import app.notification.listener.BackClickListener
import app.notification.listener.BottomSheetShowListener
import app.notification.listener.FilterCheckedChangeListener
import app.notification.listener.HideLoaderAndShowError
import app.notification.listener.HideLoaderAndShowErrorAlt
import app.notification.listener.NotificationScrollListener
import app.notification.ui.SectionedNotificationAdapter
import app.notification.ui.NotificationViewModel
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.zalvarix.realtyonegroup.R
import com.melnerex.zalvarix.common.AppApplication
import com.melnerex.zalvarix.model.notification.NotificationResponse
import com.melnerex.zalvarix.model.notification.ResultsItem
import com.melnerex.zalvarix.presentation.notification.ReplyActivity
import com.melnerex.zalvarix.presentation.notification.notification_detail.NotificationDetailActivity

class NotificationActivity : BaseActivity(), BaseActivity.ErrorListener, View.OnClickListener,
    SectionedNotificationAdapter.OnFilterClickListener, SectionedNotificationAdapter.OnItemClickListener {
    lateinit var notificationViewModel: NotificationViewModel
    /**
     * Set by NotificationLoadConsumer or NotificationSuccessConsumer from each response; reading
     * it before the first response arrives throws UninitializedPropertyAccessException.
     */
    lateinit var notificationResponse: NotificationResponse
    lateinit var notificationAdapter: SectionedNotificationAdapter
    lateinit var linearLayoutManager: LinearLayoutManager
    /**
     * Replaced with a new empty list by onCreate and, for page 1, by the worker thread that
     * fetchNotificationsPage starts.
     */
    var resultsList: ArrayList<ResultsItem> = ArrayList()
    var filteredResults: ArrayList<ResultsItem>? = null
    /**
     * Page passed to the loaders by onCreate and after a successful reply; it starts at 1, the
     * value that makes both loaders clear the DAO first.
     */
    var currentPage = 1
    var pageSize = 10
    /**
     * Recomputed by the consumers from the response count in steps of 10; it stays 0 until a
     * non-empty response arrives.
     */
    var totalPages = 0
    var adapterItems: ArrayList<Any> = ArrayList()
    var cachedResultsByFilter: HashMap<String, ArrayList<ResultsItem>> = HashMap()
    /**
     * Request code for ReplyActivity; onActivityResult reloads only when the returning code
     * matches this one.
     */
    val replyRequestCode = 103
    lateinit var mBottomSheetDialog: BottomSheetDialog
    lateinit var bottomView: View
    var allResults: ArrayList<ResultsItem> = ArrayList()
    var sortOrder: String = "Most Recent"
    /**
     * Set back to false by both consumers as soon as a response arrives, whether or not it has
     * results.
     */
    var isLoading = false

    /**
     * Asks handleError for a message and toasts it only when it is non-empty; any exception thrown
     * along the way is logged under the AppLog tag instead of propagating.
     */
    fun showError(activity: NotificationActivity, error: Throwable) {
        try {
            val msg = activity.handleError(error, activity, activity)
            if (msg != null && !TextUtils.isEmpty(msg)) {
                Toast.makeText(
                    activity,
                    msg,
                    Toast.LENGTH_SHORT
                ).show()
            }
        } catch (pe: Exception) {
            Log.e("AppLog", pe.toString())
        }
    }

    /**
     * An item with neither a commentId nor a replyId opens NotificationDetailActivity; an item
     * with either id opens ReplyActivity for a result, so a successful reply returns through
     * onActivityResult. In both cases the item goes in the "data" extra.
     */
    override fun onItemClick(item: ResultsItem) {
        if (item.commentId == null && item.replyId == null) {
            val intent = Intent(this, NotificationDetailActivity::class.java)
            intent.putExtra("data", item)
            startActivity(intent)
        } else {
            val intent = Intent(this, ReplyActivity::class.java)
            intent.putExtra("data", item)
            startActivityForResult(intent, replyRequestCode)
        }
    }

    /**
     * Loads one page of the given type through getNotifications and passes each response, together
     * with the type, to NotificationLoadConsumer. Page 1 first starts a worker thread that
     * replaces resultsList and calls deleteAll on the DAO; that thread is started and not joined.
     */
    fun fetchNotificationsPage(page: Int, type: String) {
        try {
            if (page == 1) {
                // The first page replaces whatever was cached before
                Thread(Runnable {
                    resultsList = ArrayList()
                    (AppApplication.notificationDao as NotificationDaoImpl).deleteAll()
                }).start()
            }

            // The error path posts HideLoaderAndShowError to the main thread, and completion hides
            // the GIF and progress bar there. The catch covers only exceptions thrown while
            // building or subscribing, not errors emitted later.
            notificationViewModel.getNotifications(page, type)
                .subscribe(
                    NotificationLoadConsumer(this,type),
                    { error ->
                        runOnUiThread(HideLoaderAndShowError(this,error))
                    },
                    {
                        runOnUiThread {
                            findViewById<ImageView>(R.id.ivGif).visibility = View.GONE
                            findViewById<ProgressBar>(R.id.pbNotification).visibility = View.GONE
                        }
                    }
                )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Inflates a fresh bottom sheet on every call, reassigning bottomView and mBottomSheetDialog
     * before showing it.
     */
    override fun onFilterClick(isCheck: Boolean) {
        bottomView =
            layoutInflater.inflate(R.layout.set_notification_filter_bottomsheet, null)
        mBottomSheetDialog = BottomSheetDialog(this)
        mBottomSheetDialog.setOnShowListener(BottomSheetShowListener)
        // Each of the three radio buttons gets the stored primary_color as its tint; a missing or
        // malformed value makes Color.parseColor throw, and the catch falls back to
        // color_dark_grey.
        bottomView.findViewById<RadioButton>(R.id.rbMostRecent).buttonTintList =
            ColorStateList.valueOf(
                AppApplication.sharedPref.getString("primary_color", "")!!.let { strColor ->
                    try {
                        Color.parseColor(strColor)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        ContextCompat.getColor(this, R.color.color_dark_grey)
                    }
                }
            )
        bottomView.findViewById<RadioButton>(R.id.rbHideComment).buttonTintList =
            ColorStateList.valueOf(
                AppApplication.sharedPref.getString("primary_color", "")!!.let { strColor ->
                    try {
                        Color.parseColor(strColor)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        ContextCompat.getColor(this, R.color.color_dark_grey)
                    }
                }
            )
        bottomView.findViewById<RadioButton>(R.id.rbShowOnlyCommented).buttonTintList =
            ColorStateList.valueOf(
                AppApplication.sharedPref.getString("primary_color", "")!!.let { strColor ->
                    try {
                        Color.parseColor(strColor)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        ContextCompat.getColor(this, R.color.color_dark_grey)
                    }
                }
            )
        // Checked-change events from the filter group go to FilterCheckedChangeListener, which is
        // given this activity.
        bottomView.findViewById<RadioGroup>(R.id.rgFilter)
            .setOnCheckedChangeListener(FilterCheckedChangeListener(this))
        mBottomSheetDialog.setContentView(bottomView)
        mBottomSheetDialog.show()
    }

    /**
     * Follows the same flow as fetchNotificationsPage, but uses getNotificationsByType,
     * NotificationSuccessConsumer and HideLoaderAndShowErrorAlt. For page 1 it clears the DAO
     * through ClearCacheTask and leaves resultsList unchanged.
     */
    fun reloadNotifications(page: Int, type: String) {
        try {
            if (page == 1) {
                Thread(ClearCacheTask).start()
            }

            notificationViewModel.getNotificationsByType(page, type)
                .subscribe(
                    NotificationSuccessConsumer(this),
                    { error ->
                        runOnUiThread(HideLoaderAndShowErrorAlt(this, error))
                    },
                    {
                        runOnUiThread {
                            findViewById<ImageView>(R.id.ivGif).visibility = View.GONE
                            findViewById<ProgressBar>(R.id.pbNotification).visibility = View.GONE
                        }
                    }
                )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Only a RESULT_OK return carrying replyRequestCode triggers a reload. The reload uses
     * currentPage with type Notification, so when currentPage is 1 the DAO clear runs again.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == replyRequestCode && resultCode == RESULT_OK) {
            try {
                reloadNotifications(currentPage, "Notification")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Only tvGoToHome is handled, and it behaves like the back button; any other id, or a null
     * view, does nothing.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tvGoToHome -> {
                onBackPressed()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before any of the findViewById calls below can find their views.
        setContentView(R.layout.activity_notification)
        notificationViewModel = NotificationViewModel(this)
        linearLayoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        // The adapter receives adapterItems, and this activity serves as both its filter-click and
        // item-click listener.
        notificationAdapter = SectionedNotificationAdapter(this, adapterItems, this, this)
        findViewById<RecyclerView>(R.id.rvNotification).layoutManager = linearLayoutManager
        findViewById<RecyclerView>(R.id.rvNotification).adapter = notificationAdapter
        // The home link text uses primary_color and falls back to color_dark_grey if parsing
        // fails.
        findViewById<TextView>(R.id.tvGoToHome).setTextColor(
            AppApplication.sharedPref.getString("primary_color", "")!!.let { strColor ->
                try {
                    Color.parseColor(strColor)
                } catch (e: Exception) {
                    e.printStackTrace()
                    ContextCompat.getColor(this, R.color.color_dark_grey)
                }
            }
        )
        Glide.with(this).asGif()
            .load(R.drawable.ic_gif).into(findViewById<ImageView>(R.id.ivGif))
        resultsList = ArrayList()
        filteredResults = ArrayList()
        findViewById<ImageView>(R.id.actToolbarBackIcon).setOnClickListener(
            BackClickListener(
                this
            )
        )
        findViewById<RecyclerView>(R.id.rvNotification).addOnScrollListener(
            NotificationScrollListener(this)
        )
        // Initial load of page 1 of type Notification, so the DAO is cleared on a worker thread
        // first.
        reloadNotifications(currentPage, "Notification")
        findViewById<TextView>(R.id.tvGoToHome).setOnClickListener(this)
    }
}
