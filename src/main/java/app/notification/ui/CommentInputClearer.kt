/*
 * After a comment is posted, on the UI thread: empties the comment box, reloads the post detail,
 * then hides the progress dialog.
 */
package app.notification.ui

import android.widget.EditText
import com.zalvarix.realtyonegroup.R

internal class CommentInputClearer(private val owner: CommentPostConsumer) : Runnable {
    override fun run() {
        owner.activity.findViewById<EditText>(R.id.edAddComment).setText("")
        owner.activity.loadPostDetail()
        owner.activity.dismissProgressDialog()
    }
}
