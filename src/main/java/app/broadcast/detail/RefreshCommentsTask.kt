/*
 * Reloads the current post from the local database on the thread that runs it and replaces
 * activity.resultsItem. Then, on the UI thread, it gives the post's comments to the adapter.
 */
package app.broadcast.detail

import com.melnerex.zalvarix.common.AppApplication
import com.melnerex.zalvarix.model.get_user_post_detail.CommentsItem
import com.melnerex.zalvarix.presentation.broadcast.broadcast_activity.BroadcastDetailPostActivity

internal class RefreshCommentsTask(private val activity: BroadcastDetailPostActivity) : Runnable {
    override fun run() {
        val db = AppApplication.getBroadcastActivityDao()
        val result = db.getBroadcastDetail(activity.resultsItem.id.toString())
        activity.resultsItem = result

        activity.runOnUiThread {
            // The cast requires comments to be an ArrayList; a null value or another list type
            // throws here.
            activity.commentsAdapter.setComments(result.comments as ArrayList<CommentsItem>)
        }
    }
}
