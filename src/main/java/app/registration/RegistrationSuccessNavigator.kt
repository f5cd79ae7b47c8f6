/*
 * Opens RegistrationSuccessActivity on the UI thread, with isFromSignUp set to true and the
 * clear-top and clear-task flags, then finishes the current activity. If the fragment has no
 * activity when this runs, nothing happens.
 */
package app.registration

import android.content.Intent
import com.melnerex.zalvarix.presentation.registration_activity.RegistrationSuccessActivity

class RegistrationSuccessNavigator(private val fragment: DeviceRegisteredNavigationConsumer) : Runnable {
    override fun run() {
        fragment.fragment.apply {
            activity?.runOnUiThread(
                Runnable {
                    startActivity(
                        Intent(requireContext(), RegistrationSuccessActivity::class.java).also {
                            it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                            it.putExtra("isFromSignUp",true)
                        }
                    )
                    activity?.finish()
                }
            )
        }
    }
}
