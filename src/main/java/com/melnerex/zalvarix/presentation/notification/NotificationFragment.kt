/*
 * Shows a paged notification list with All, Notification and Reminder tabs, pull-to-refresh and an
 * empty-state layout. onCreateView binds the views, tints the empty state, wires the tab, item,
 * scroll and refresh listeners, then clicks the All tab once. loadNotifications asks
 * NotificationViewModel for a page of one type and sends success to ResponseConsumer, errors to
 * NotificationFailRunnable and completion to an inline action. Paging fields and views stay public
 * so helpers such as ResponseConsumer can write totalPages, notificationResponse and the swipe
 * state.
 */
package com.melnerex.zalvarix.presentation.notification

import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import app.base.BaseFragment
import app.base.RecyclerItemClickListener
import com.melnerex.zalvarix.common.AppApplication
import app.notification.ui.HomeNotificationAdapter
import app.notification.ui.NotificationFailRunnable
import app.notification.ui.NotificationItemClickListener
import app.notification.ui.NotificationScrollListener
import app.notification.ui.NotificationViewModel
import unnamed.NotificationFilterClickListener

import com.zalvarix.realtyonegroup.R
import com.melnerex.zalvarix.model.notification.NotificationResponse
import com.melnerex.zalvarix.model.notification.ResultsItem

import io.reactivex.functions.Action
import io.reactivex.functions.Consumer

class NotificationFragment : BaseFragment(), BaseFragment.ErrorListener {

    private lateinit var notificationViewModel: NotificationViewModel
    lateinit var rvNotification: RecyclerView
    lateinit var notificationAdapter: HomeNotificationAdapter
    lateinit var linearLayoutManager: LinearLayoutManager
    lateinit var arraylist: ArrayList<ResultsItem>
    var getDataFromLocal: ArrayList<ResultsItem>? = null
    lateinit var tvAll: TextView
    lateinit var tvNotification: TextView
    lateinit var tvReminders: TextView
    lateinit var pbNotification: ProgressBar
    lateinit var noNotification: TextView
    lateinit var noReminder: TextView
    private lateinit var clNoNotifications: ConstraintLayout
    private lateinit var ivNoNotification: ImageView
    private lateinit var tvNoNotificationsTitle: TextView
    lateinit var notificationResponse: NotificationResponse
    lateinit var swipe: SwipeRefreshLayout

    /**
     * page is 1-based and reset to 1 on refresh; totalPages is rewritten by ResponseConsumer after
     * every non-empty response.
     */
    var totalPages = 0
    var page = 1
    var pageSize: Int = 10
    /**
     * Type passed to loadNotifications on refresh and after a returning result; refresh only
     * reloads when it is non-empty.
     */
    var keyword = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding: View = inflater.inflate(R.layout.fragment_notification, container, false)

        // activity!! throws NullPointerException if the fragment is not attached, so this must run
        // while it is.
        notificationViewModel = NotificationViewModel(activity!!)
        linearLayoutManager = LinearLayoutManager(activity)

        tvAll = binding.findViewById<View>(R.id.tvAll) as TextView
        tvNotification = binding.findViewById<View>(R.id.tvNotification) as TextView
        pbNotification = binding.findViewById<View>(R.id.pbNotification) as ProgressBar
        tvReminders = binding.findViewById<View>(R.id.tvReminders) as TextView
        val llMain = binding.findViewById<View>(R.id.llMain) as LinearLayout
        rvNotification =
            binding.findViewById<View>(R.id.rvNotification) as RecyclerView
        noNotification = binding.findViewById<View>(R.id.noNotification) as TextView
        noReminder = binding.findViewById<View>(R.id.noReminder) as TextView
        swipe =
            binding.findViewById<View>(R.id.swipe) as SwipeRefreshLayout
        clNoNotifications =
            binding.findViewById(R.id.clNoNotifications)
        ivNoNotification = binding.findViewById(R.id.ivNoNotification)
        tvNoNotificationsTitle = binding.findViewById(R.id.tvNoNotificationsTitle)
        // Dark grey is kept when the stored secondary colour can't be parsed; the exception is
        // only printed.
        var color = ContextCompat.getColor(activity!!, R.color.color_dark_grey)
        val secondaryColor = AppApplication.sharedPref.getString("secondary_color", "")!!
        try {
            color = Color.parseColor(secondaryColor)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        ivNoNotification.backgroundTintList = ColorStateList.valueOf(color)

        // Reads the same key again; if this parse fails, color keeps whatever the step above left
        // in it.
        val titleColor = AppApplication.sharedPref.getString("secondary_color", "")!!
        try {
            color = Color.parseColor(titleColor)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        tvNoNotificationsTitle.setTextColor(ColorStateList.valueOf(color))

        arraylist = ArrayList()
        getDataFromLocal = ArrayList()

        // Each tab gets the shared filter listener with its own index, 0, 1 and 2 in tab order.
        tvAll.setOnClickListener(NotificationFilterClickListener(0, this))
        tvNotification.setOnClickListener(NotificationFilterClickListener(1, this))
        tvReminders.setOnClickListener(NotificationFilterClickListener(2, this))

        rvNotification.addOnItemTouchListener(
            RecyclerItemClickListener(
                activity!!,
                rvNotification,
                NotificationItemClickListener(this)
            )
        )

        rvNotification.addOnScrollListener(NotificationScrollListener(this))

        // Refresh clears the cache on a background thread, swaps in an empty list and a new
        // adapter, and restarts at page 1; a fetch follows only when keyword is set, otherwise the
        // list stays empty.
        swipe.setOnRefreshListener {
            Thread(RefreshCacheTask).start()

            arraylist = ArrayList()
            notificationAdapter = HomeNotificationAdapter(activity!!, arraylist)
            rvNotification.layoutManager = linearLayoutManager
            page = 1
            rvNotification.adapter = notificationAdapter

            if (!TextUtils.isEmpty(keyword)) {
                loadNotifications(page, keyword)
            }
        }

        // Runs the All tab's click listener once during creation, before the view is returned.
        tvAll.performClick()

        return binding
    }


    /**
     * Page 1 counts as a fresh start: it shows the progress dialog and clears the cache on a
     * separate thread, with no ordering against the network response. The error and completion
     * callbacks post their UI work through activity?, so they do nothing once the fragment is
     * detached.
     */
    fun loadNotifications(page: Int, type: String) {
        try {

            if (page == 1) {
                showProgressDialog()
                Thread(CacheClearTask).start()
            }

            notificationViewModel.getNotificationsByType(page, type)
                .subscribe(
                    ResponseConsumer<NotificationResponse>(this),
                    object : Consumer<Any?> {
                        override fun accept(error: Any?) {
                            // Inside the anonymous Consumer, this is the Consumer, so the fragment
                            // is named with this@NotificationFragment; the cast assumes the error
                            // is a Throwable.
                            activity?.runOnUiThread(NotificationFailRunnable(this@NotificationFragment, error as Throwable))
                        }
                    },
                    Action {
                        activity?.runOnUiThread {
                            Log.e("ZalvaRix", "on Complete")
                            pbNotification.visibility = View.GONE
                            dismissProgressDialog()
                        }
                    })
        } catch (e: Exception) {
            // Only catches exceptions thrown while building the request and subscribing; later
            // failures arrive in the error consumer.
            e.printStackTrace()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 103 with RESULT_OK reloads the current page and keyword; all other
        // results are ignored.
        if (requestCode == 103 && resultCode == Activity.RESULT_OK) {
            try {
                loadNotifications(page, keyword)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    fun onError() {}

    companion object {
        @JvmStatic
        fun getNoNotificationsLayout(fragment: NotificationFragment): ConstraintLayout {
            return fragment.clNoNotifications
        }
    }
}
