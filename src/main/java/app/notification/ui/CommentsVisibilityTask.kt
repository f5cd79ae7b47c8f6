package app.notification.ui

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zalvarix.realtyonegroup.R
import com.melnerex.zalvarix.presentation.notification.RealtorNotificationDetailActivity

/**
 * Shows the comment list or the empty-comments message, depending on whether the loaded post has
 * comments.
 */
internal class CommentsVisibilityTask(private val callback: RealtorNotificationDetailActivity.CommentsCallback) : Runnable {
  override fun run() {
    // A missing response, a missing post, null comments and an empty list all count as no
    // comments.
    if ((((callback.activity.userDetailResponse != null) && (callback.activity.userDetailResponse!!.post != null)) && (callback.activity.userDetailResponse!!.post!!.comments != null)) && (callback.activity.userDetailResponse!!.post!!.comments!!.size > 0)) {
      (callback.activity.findViewById(R.id.rvComments) as RecyclerView).setVisibility(View.VISIBLE)
      (callback.activity.findViewById(R.id.view) as View).setVisibility(View.VISIBLE)
      (callback.activity.findViewById(R.id.tvCommentsTitle) as TextView).setVisibility(View.VISIBLE)
      (callback.activity.findViewById(R.id.tvNoComments) as TextView).setVisibility(View.GONE)
    }
    else {
      (callback.activity.findViewById(R.id.rvComments) as RecyclerView).setVisibility(View.GONE)
      (callback.activity.findViewById(R.id.view) as View).setVisibility(View.GONE)
      (callback.activity.findViewById(R.id.tvCommentsTitle) as TextView).setVisibility(View.GONE)
      (callback.activity.findViewById(R.id.tvNoComments) as TextView).setVisibility(View.VISIBLE)
    }
    // The progress dialog is dismissed in both branches, so every load ends with the spinner
    // closed.
    callback.activity.dismissProgressDialog()
  }
}
