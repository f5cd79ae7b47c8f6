/*
 * Error callback that treats the emitted value as a Throwable and posts an ErrorToastRunnable for
 * it to the activity's UI thread.
 */
package appointment.vendor

import io.reactivex.functions.Consumer
import com.melnerex.zalvarix.presentation.category_detail.appointMent.AppointmentActivity

class ErrorConsumer<T> (val activity: AppointmentActivity ): Consumer<Any?> {

    override fun accept(data: Any?) {
        val throwable = data!! as Throwable?
        activity.runOnUiThread(ErrorToastRunnable(this,throwable!!))
    }
}
