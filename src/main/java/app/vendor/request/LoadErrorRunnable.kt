/*
 * Undoes the loading UI after a failed request: it dismisses the progress dialog, passes the error
 * to the activity's failure handler, then stops the swipe-refresh spinner.
 */
package app.vendor.request

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.zalvarix.realtyonegroup.R

class LoadErrorRunnable(val owner: StepErrorConsumer, val error: Throwable) : Runnable {
    override fun run() {
        owner.activity.dismissProgressDialog()
        owner.activity.handleFailure(error)
        owner.activity.findViewById<SwipeRefreshLayout>(R.id.swipe_broadcast_activity).isRefreshing = false
    }
}
