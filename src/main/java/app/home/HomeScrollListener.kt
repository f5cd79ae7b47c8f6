package app.home

import android.util.Log
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.melnerex.zalvarix.presentation.home.home_fragment.HomeFragment

/**
 * Pages notifications once the first visible row reaches the last loaded item.
 */
class HomeScrollListener(private val homeFragment: HomeFragment) : RecyclerView.OnScrollListener() {
    // Response and size at the last page request; another page is requested only once these change.
    private var pendingResponse: Any? = null
    private var pendingSize = -1
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        val firstVisibleItemPosition: Int =
            homeFragment.linearLayoutManager.findFirstVisibleItemPosition()
        homeFragment.linearLayoutManager.findLastVisibleItemPosition()
        // Throws if results is null; with 10 results the check fires from position 9 onward.
        if (firstVisibleItemPosition >= homeFragment.notificationResponse.results!!.size
            .minus(1)
        ) {
            // Fetches another page only when the reported count fills at least one page and pages
            // remain.
            if (homeFragment.notificationResponse.count!! >= homeFragment.pageSize) {
                if (homeFragment.pageNumber < homeFragment.pageCount &&
                    !(homeFragment.notificationResponse === pendingResponse &&
                        homeFragment.notificationResponse.results!!.size == pendingSize)
                ) {
                    pendingResponse = homeFragment.notificationResponse
                    pendingSize = homeFragment.notificationResponse.results!!.size
                    Log.e("Relocator", "getMoreData")
                    // Pre-increment stores the new page number before the request, so a later
                    // request asks for the next page, not the same one.
                    homeFragment.loadNotifications(++homeFragment.pageNumber, homeFragment.listType)
                }
            }
            homeFragment.pbNotification.visibility = View.VISIBLE
        }
    }
}
