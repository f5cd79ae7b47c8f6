/*
 * Runs on the UI thread after a comment is posted: it empties the comment box, reloads the
 * comments and hides the progress dialog.
 */
package app.notification.detail

import android.widget.EditText
import com.zalvarix.realtyonegroup.R

internal class ClearCommentInputTask(
    private val owner: PostCommentsConsumer
) : Runnable {
    override fun run() {
        owner.activity.findViewById<EditText>(R.id.edAddComment).setText("")
        owner.activity.loadComments()
        owner.activity.dismissProgressDialog()
    }
}
