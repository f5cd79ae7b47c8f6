/*
 * Click handler that saves the date and time chosen in the fragment for one reminder. It shows a
 * progress dialog, builds a SetReminderRequest from the model's id, false, and selectedDate joined
 * to selectedTime with a literal T, then subscribes to the view model's save call. The success
 * consumer stores the response in a shared ObjectRef and posts ShowToastDismissRunnable to the UI
 * thread. The error consumer posts ShowRequestErrorRunnable, and completion dismisses the progress
 * dialog.
 */
package app.reminder

import android.util.Log
import android.view.View
import com.melnerex.zalvarix.model.reminder_new.NewReminderModel
import com.melnerex.zalvarix.model.reminder_new.SetReminderRequest
import com.melnerex.zalvarix.model.reminder_new.SetReminderResponse
import com.melnerex.zalvarix.presentation.reminder.ReminderNewFragment
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import kotlin.jvm.internal.Ref.ObjectRef

internal class SetReminderClickListener(
    fragment: ReminderNewFragment,
    private val model: NewReminderModel
) : View.OnClickListener {
    val fragment: ReminderNewFragment = fragment
    override fun onClick(view: View?) {
        try {
            Log.e("ZalvaRix", "on Success")
            fragment.showProgressDialog()
            // Both selectedDate and selectedTime must be set before the click, or the text null
            // ends up in the timestamp.
            val requestModel = SetReminderRequest(
                model.id, false, "${fragment.selectedDate}T${fragment.selectedTime}"
            )
            // The mutable holder lets SaveConsumer hand the response to ShowToastDismissRunnable,
            // which reads it later on the UI thread.
            val response = ObjectRef<SetReminderResponse?>()
            response.element = null
            fragment.reminderViewModel.saveReminder(requestModel)
                .subscribe(SaveConsumer(this, response), SaveErrorConsumer(this), Action {
                    fragment.activity?.runOnUiThread { Log.e("ZalvaRix", "on Complete");fragment.dismissProgressDialog() }
                })
        } catch (e: Exception) {
            // Exceptions thrown while building the request or subscribing are only printed here.
            e.printStackTrace()
        }
    }

    internal class SaveErrorConsumer(val listener: SetReminderClickListener) : Consumer<Any> {
        override fun accept(t: Any?) {
            this@SaveErrorConsumer.listener.fragment.activity?.runOnUiThread(ShowRequestErrorRunnable(this, t as Throwable))
        }
    }

    internal class SaveConsumer(val listener: SetReminderClickListener, val response: ObjectRef<SetReminderResponse?>) : Consumer<Any> {
        override fun accept(t: Any?) {
            run {
                // On success, progress is dismissed here as well as in the completion action.
                this@SaveConsumer.listener.fragment.dismissProgressDialog()
                response.element = t as SetReminderResponse?
                this@SaveConsumer.listener.fragment.activity?.runOnUiThread(ShowToastDismissRunnable(this))
            }
        }
    }
}
