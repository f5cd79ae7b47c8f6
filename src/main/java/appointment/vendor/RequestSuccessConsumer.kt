/*
 * Success callback that dismisses the progress dialog at once on the calling thread, then posts a
 * RequestSuccessTask to the UI thread to show the confirmation dialog.
 */
package appointment.vendor

import com.melnerex.zalvarix.model.appointmentForm.AppointmentRequest
import com.melnerex.zalvarix.presentation.category_detail.appointMent.AppointmentActivity
import io.reactivex.functions.Consumer
import java.util.ArrayList

class RequestSuccessConsumer <T>  (val activity: AppointmentActivity): Consumer<Any?> {
    override fun accept(data: Any?) {
        val appointmentSubmitList = data as ArrayList<AppointmentRequest?>?
        activity!!.dismissProgressDialog()
        activity!!.runOnUiThread(RequestSuccessTask(this))
    }

}
