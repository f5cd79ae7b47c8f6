package app.notification.ui

import com.melnerex.zalvarix.presentation.notification.CommentReplyActivity
import io.reactivex.functions.Consumer

/**
 * Reports a failed reply; the toast is raised both through the posted task and directly.
 */
internal class CommentReplyErrorConsumer(val activity: CommentReplyActivity) : Consumer<Throwable> {
  override fun accept(t: Throwable) {
    activity.runOnUiThread(CommentReplyErrorTask(this, t))
    CommentReplyActivity.showErrorToast(activity, t)
  }
}
