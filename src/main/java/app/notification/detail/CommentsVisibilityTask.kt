package app.notification.detail

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zalvarix.realtyonegroup.R
import com.melnerex.zalvarix.presentation.notification.notification_detail.NotificationDetailActivity

/**
 * Updates the comments section of the notification detail screen:
 *  - If the post exists and has non-empty comments: show rv, hide tvNoComments
 *  - Otherwise: hide rv, show tvNoComments
 *  - Always dismiss progress
 */
class CommentsVisibilityTask(
    host: NotificationDetailActivity
) : Runnable {

    /**
     * Kept so the task can reach the screen through host.activity each time it runs.
     */
    val host = host

    override fun run() {
        val activity = host
        activity.apply {
            // Null userDetailResponse, null post, null comments and an empty list all take the
            // else branch, so the empty-state text shows.
            if (getUserDetailResponse.post?.comments?.isNotEmpty() == true) {
                findViewById<RecyclerView>(R.id.rvComments).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tvNoComments).visibility = View.GONE
            } else {
                findViewById<RecyclerView>(R.id.rvComments).visibility = View.GONE
                findViewById<TextView>(R.id.tvNoComments).visibility = View.VISIBLE
            }
            // Runs on both branches, so the progress dialog closes whether or not comments exist.
            dismissProgressDialog()
        }
    }
}
