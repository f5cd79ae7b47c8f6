package app.notification.ui

import com.melnerex.zalvarix.presentation.notification.CommentReplyActivity
import io.reactivex.functions.Consumer

/**
 * Reports a failed reply once, through the posted task (a second showing would read the spent error body).
 */
internal class CommentReplyErrorConsumer(val activity: CommentReplyActivity) : Consumer<Throwable> {
  override fun accept(t: Throwable) {
    activity.runOnUiThread(CommentReplyErrorTask(this, t))
  }
}
