/*
 * On click, asks the view model to delete the post with postId. On success, DismissDialogTask runs
 * on the UI thread and refreshes the list; errors go to PrintErrorConsumer. The disposable is
 * added to activity.disposables so the activity can dispose of it.
 */
package app.broadcast.detail

import android.view.View
import com.melnerex.zalvarix.model.StringModelResponse
import com.melnerex.zalvarix.presentation.broadcast.broadcast_activity.BroadcastDetailActivity
import io.reactivex.functions.Consumer
import io.reactivex.internal.functions.Functions

internal class PostDeleteListener(
    val activity: BroadcastDetailActivity,
    private val postId: String
) :
    View.OnClickListener {
    override fun onClick(p0: View?) {
        try {
            val disposable = activity.viewModel.requestWithId(postId)
                .subscribe(
                    Consumer<StringModelResponse> {
                        // In a Kotlin lambda, this is the enclosing PostDeleteListener, which the
                        // task uses to reach the activity.
                        activity.runOnUiThread(DismissDialogTask(
                            this
                        ))
                    },
                    PrintErrorConsumer,
                    Functions.EMPTY_ACTION,
                    Functions.emptyConsumer()
                )

            activity.disposables.add(disposable)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

}
