/*
 * Shows either the comment list or the no-comments label on the notification detail screen, based
 * on the loaded user detail response, then closes the progress dialog; it changes views, so it
 * must run on the UI thread.
 */
package app.notification.ui

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zalvarix.realtyonegroup.R
import com.melnerex.zalvarix.presentation.notification.RealtorNotificationDetailActivity

internal class CommentsVisibilityTask(private val callback: RealtorNotificationDetailActivity) : Runnable {
  override fun run() {
    // Comments count as present only when the response, its post and its comment list are all
    // non-null and the list has at least one entry; a null at any level or an empty list takes the
    // else branch.
    if ((((callback.getUserDetailResponse != null) && (callback.getUserDetailResponse!!.post != null)) && (callback.getUserDetailResponse!!.post!!.comments != null)) && (callback.getUserDetailResponse!!.post!!.comments!!.size > 0)) {
      (callback.findViewById(R.id.rvComments) as RecyclerView).setVisibility(View.VISIBLE)
      (callback.findViewById(R.id.view) as View).setVisibility(View.VISIBLE)
      (callback.findViewById(R.id.tvCommentsTitle) as TextView).setVisibility(View.VISIBLE)
      (callback.findViewById(R.id.tvNoComments) as TextView).setVisibility(View.GONE)
    }
    else {
      (callback.findViewById(R.id.rvComments) as RecyclerView).setVisibility(View.GONE)
      (callback.findViewById(R.id.view) as View).setVisibility(View.GONE)
      (callback.findViewById(R.id.tvCommentsTitle) as TextView).setVisibility(View.GONE)
      (callback.findViewById(R.id.tvNoComments) as TextView).setVisibility(View.VISIBLE)
    }
    // This runs after either branch, so the dialog closes whether or not comments exist.
    callback.dismissProgressDialog()
  }
}
