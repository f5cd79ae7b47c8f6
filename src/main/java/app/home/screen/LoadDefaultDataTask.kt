/*
 * Starts a background thread that reads the stored hash code under the key "Default". When that
 * value is non-empty, the task saves it as AppUtils.phoneNumber and requests the FULL_MOVE
 * appointment details for it on the UI thread. The response goes to an anonymous consumer that
 * also acts as an AppointmentParent, and that consumer posts UpdateAppointmentViewsRunnable back
 * to the UI thread. Request errors go to ErrorIgnoringConsumer, and the completion and
 * subscription callbacks are empty.
 */
package app.home.screen

import android.text.TextUtils
import app.base.AppUtils
import app.network.AppConstants
import app.garvovia.ui.GarvoViaRepository
import com.melnerex.zalvarix.common.AppApplication
import com.melnerex.zalvarix.model.appointmentForm.GetAppointmentDetailsResponse
import com.melnerex.zalvarix.presentation.home.new_home_screen.NewHomeFragment
import io.reactivex.functions.Consumer
import io.reactivex.internal.functions.Functions

class LoadDefaultDataTask(private val fragment: NewHomeFragment) : Runnable {
    override fun run() {
        // The database is read on this new thread, where the DAO is queried up to three times.
        Thread {
            if (AppApplication.getAppDatabase().moveResponseDao.getHashCode("Default") != null &&
                !TextUtils.isEmpty(AppApplication.getAppDatabase().moveResponseDao.getHashCode("Default"))
            ) {
                AppUtils.phoneNumber =
                    AppApplication.getAppDatabase().moveResponseDao.getHashCode("Default").toString()
                val activity = fragment.activity
                activity?.runOnUiThread {
                    try {
                        val repo: GarvoViaRepository = fragment.savingViewModel
                        repo.fetchAppointmentDetails(
                            AppUtils.phoneNumber,
                            "FULL_MOVE", AppConstants.BRAND_ID
                        )
                            .subscribe(
                                object : Consumer<GetAppointmentDetailsResponse?>, AppointmentParent {
                                    // Points the AppointmentParent at the same fragment, so the
                                    // runnable updates it.
                                    override val fragment = this@LoadDefaultDataTask.fragment
                                    override fun accept(response: GetAppointmentDetailsResponse?) {
                                        val responseActivity = fragment.activity
                                        responseActivity?.runOnUiThread(UpdateAppointmentViewsRunnable(this, response))
                                    }
                                },
                                ErrorIgnoringConsumer, Functions.EMPTY_ACTION, Functions.emptyConsumer()
                            )
                    } catch (e: Exception) {
                        // Failures while building or subscribing to the request are only printed;
                        // when no default entry exists, nothing happens at all.
                        e.printStackTrace()
                    }
                }
            }
        }.start()
    }
}
