/*
 * Completion callback that logs and dismisses the activity's progress dialog, posting the work to
 * the UI thread because dialogs are views.
 */
package appointment.vendor

import android.util.Log
import io.reactivex.functions.Action
import com.melnerex.zalvarix.presentation.category_detail.appointMent.AppointmentActivity

class CompleteAction (val activity: AppointmentActivity): Action {
    override fun run() {
        activity.runOnUiThread(
            {
                Log.e("RelocateApp", "on Complete")
                activity.dismissProgressDialog()
            })
    }
}
