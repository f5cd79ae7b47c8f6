/*
 * Loads the next notification page when the list is scrolled to its last item, but only when the
 * last response's count reaches the page size and more pages remain.
 */
package app.notification.ui

import android.util.Log
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.melnerex.zalvarix.presentation.notification.NotificationFragment

class NotificationScrollListener(private val fragment: NotificationFragment?) : RecyclerView.OnScrollListener() {
    /**
     * Holds the item count at the last request, and -1 means none. For example, with 20 items,
     * reaching position 19 requests a page and stores 20, so later events at 20 items do nothing
     * until the list grows to 40.
     */
    private var requestedTotal = -1

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)

        val pastVisiblesItems = fragment!!.linearLayoutManager.findLastVisibleItemPosition()
        fragment.linearLayoutManager.findFirstVisibleItemPosition()

        val total = fragment.linearLayoutManager.itemCount
        if (total < requestedTotal) requestedTotal = -1
        // the end of the list is reached: request the next page if there is one
        if (pastVisiblesItems >= total - 1) {
            if (total != requestedTotal && fragment.notificationResponse.count!! >= fragment.pageSize && fragment.page < fragment.totalPages) {
                requestedTotal = total

                Log.e("Homeward", "getMoreData")
                fragment.page++

                fragment.loadNotifications(fragment.page, fragment.keyword)
            }
            fragment.pbNotification.visibility = View.VISIBLE
        }
    }
}
