/*
 * On click, builds a SetReminderRequest from the model's id and the fragment's chosen date and
 * time, then subscribes to reminderViewModel.saveReminder. Each outcome is posted to the UI
 * thread: a success goes to ReminderSuccessTask, an error to ReminderFailureTask, and completion
 * to ReminderCompleteLogger. The nested ReminderErrorHandler and ReminderRequestState only carry
 * data into those tasks. The response passes through a Ref.ObjectRef, so the success task reads
 * whatever the callback stored.
 */
package app.home.screen

import android.util.Log
import android.view.View
import com.melnerex.zalvarix.model.reminder_new.NewReminderModel
import com.melnerex.zalvarix.model.reminder_new.SetReminderRequest
import com.melnerex.zalvarix.model.reminder_new.SetReminderResponse
import com.melnerex.zalvarix.presentation.home.new_home_screen.NewHomeFragment
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.internal.functions.Functions
import kotlin.jvm.internal.Ref

class ReminderClickListener(
    val fragment: NewHomeFragment,
    val model: NewReminderModel
) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        try {
            Log.e("ZalvaRix", "on Success")
            // The timestamp is requiredDate, a literal T, then requiredTime, both taken from the
            // fragment as they stand at click time.
            val reminderRequest =
                SetReminderRequest(
                    model.id,
                    false,
                    fragment.requiredDate + "T" + fragment.requiredTime
                )
            // Shared with the success callback, which reads it on the UI thread
            val response = Ref.ObjectRef<SetReminderResponse?>()
            // The response starts as null; ReminderSuccessTask treats a null element as having no
            // message and does nothing.
            response.element = null
            // The four arguments are onNext, onError, onComplete and onSubscribe. Each callback
            // posts through fragment.activity, so a result that arrives after the fragment has
            // lost its activity is dropped.
            fragment.reminderViewModel.saveReminder(reminderRequest)
                .subscribe(
                    Consumer {
                        // The cast throws unless the emitted item is a SetReminderResponse.
                        response.element = it as SetReminderResponse
                        fragment.activity?.runOnUiThread(
                            ReminderSuccessTask(
                                ReminderRequestState(
                                    response,
                                    this@ReminderClickListener
                                )
                            )
                        )
                    },
                    Consumer {
                        // Errors from the save request come here and are handed to
                        // ReminderFailureTask on the UI thread.
                        fragment.activity?.runOnUiThread(
                            ReminderFailureTask(
                                ReminderErrorHandler(this@ReminderClickListener),
                                it as Throwable
                            )
                        )
                    },
                    Action {
                        // Runs once the stream completes normally; it only logs.
                        fragment.activity?.runOnUiThread(ReminderCompleteLogger)
                    },
                    Functions.emptyConsumer()
                )
        } catch (e: Exception) {
            // This only catches exceptions thrown while building the request or subscribing.
            // Errors from the request itself go to the error consumer above.
            e.printStackTrace()
        }
    }

    /**
     * Carries this listener into ReminderFailureTask so that task can reach the fragment.
     */
    class ReminderErrorHandler(
        val listener: ReminderClickListener
    )

    /**
     * Bundles the shared response holder with this listener for ReminderSuccessTask.
     */
    class ReminderRequestState(
        val response: Ref.ObjectRef<SetReminderResponse?>,
        val listener: ReminderClickListener
    )
}
