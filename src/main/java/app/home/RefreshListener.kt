/*
 * On swipe-to-refresh, deletes the stored notifications on a background thread and installs a new
 * empty adapter on the list. It then resets paging and, when listType is set, requests
 * notifications again.
 */
package app.home

import android.text.TextUtils
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.data.dao.NotificationDaoImpl
import app.notification.ui.HomeNotificationAdapter
import com.melnerex.zalvarix.common.AppApplication
import com.melnerex.zalvarix.presentation.home.home_fragment.HomeFragment

class RefreshListener(val fragment: HomeFragment) : SwipeRefreshLayout.OnRefreshListener {

    override fun onRefresh() {
        // The delete runs at the same time as the reload started below, and no order between them
        // is enforced.
        Thread(RefreshTask).start()

        fragment.arraylist = ArrayList()
        fragment.notificationAdapter = HomeNotificationAdapter(fragment.requireContext(), fragment.arraylist)
        fragment.rvCurrentProject.layoutManager = fragment.linearLayoutManager

        // Paging restarts at 1, so the first page is fetched again.
        fragment.pageNumber = 1
        fragment.rvCurrentProject.adapter = fragment.notificationAdapter
        // With an empty listType nothing is requested and the list stays empty.
        if (!TextUtils.isEmpty(fragment.listType)) {
            fragment.loadNotifications(fragment.pageNumber, fragment.listType)
        }
    }

    object RefreshTask : Runnable {

        override fun run() {
            (AppApplication.getNotificationDao() as NotificationDaoImpl).deleteAll()
        }
    }
}
