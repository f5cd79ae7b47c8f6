/*
 * Sends each click on the comment reply screen to the activity's back-press handling.
 */
package app.notification.ui

import android.view.View
import com.melnerex.zalvarix.presentation.notification.CommentReplyActivity

internal class CommentBackClickListener(private val activity: CommentReplyActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        activity.onBackPressed()
    }
}
