/*
 * Click handler for the phone bottom sheet. It checks the entered number and sends it through the
 * activity's view model. Success goes to PhoneSubmitConsumer. On failure, the progress dialog is
 * hidden, and if the error message is the not-existing-brokerage text, RegistrationTabActivity
 * opens.
 */
package app.settings.registration

import android.content.Intent
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.Toast
import com.zalvarix.realtyonegroup.R
import com.melnerex.zalvarix.presentation.registration_activity.RegistrationTabActivity
import com.melnerex.zalvarix.presentation.settings.SettingsDetailActivity
import io.reactivex.functions.Consumer

class PhoneSubmitClickListener(val activity: SettingsDetailActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Counts raw characters, so any input of at least ten passes, e.g. "12345 6789" with its
        // space.
        if (activity.bottomView.findViewById<EditText>(R.id.edEnterNumber1).text.toString().length >= 10) {
            try {
                // Shown before the request. The error consumer below hides it on failure, and
                // PhoneUpdatedRunnable hides it on success.
                activity.showProgressDialog()
                activity.settingsDetailViewModel.requestRegistration(activity.bottomView.findViewById<EditText>(R.id.edEnterNumber1).text.toString())
                    .subscribe(PhoneSubmitConsumer(this), Consumer<Throwable> { t1: Throwable ->
                        activity.dismissProgressDialog()
                        val msg: String?
                        try {
                            val errorResponse = activity.handleError(t1, activity, activity)
                            msg = errorResponse
                            // A null or empty message does nothing beyond the dismissed progress
                            // dialog.
                            if (msg != null && msg != "") {
                                if (msg == activity.resources.getString(R.string.err_not_exist_brokerage)) {
                                    activity.startActivity(Intent(activity, RegistrationTabActivity::class.java))
                                    activity.overridePendingTransition(
                                        android.R.anim.fade_in,
                                        android.R.anim.fade_out
                                    )
                                }
                            }
                        } catch (e: Exception) {
                            Log.e("HomeShift", e.toString())
                        }
                    })
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            // Inputs under ten characters never reach the network.
            Toast.makeText(
                activity,
                activity.resources.getString(R.string.err_phone_invalid),
                Toast.LENGTH_SHORT
            ).show()
        }
    }
}
