/*
 * When the string result arrives, registers the device with the given email, that string, the
 * device UDID and the platform "android".
 */
package app.registration

import android.text.TextUtils
import com.google.android.gms.tasks.OnSuccessListener
import com.melnerex.zalvarix.common.AppApplication

internal class RegistrationTokenConsumer(private val owner: RegistrationStep3Fragment, private val email: String) :
        OnSuccessListener<String?> {

    override fun onSuccess(s: String?) {
        // A null or empty result skips registration entirely.
        if (!TextUtils.isEmpty(s)) {
            val phoneNumber = RegistrationStep3Fragment.phoneNumber

            try {
                // Success goes to DeviceRegisteredNavigationConsumer and errors go to
                // ErrorConsumer, both bound to the same fragment.
                owner.profileViewModel.registerDevice(
                        email, s!!, AppApplication.deviceInfo.deviceUDID
                        , "android"
                ).subscribe(DeviceRegisteredNavigationConsumer(owner),
                        ErrorConsumer(owner))
            } catch (e: Exception) {
                // A synchronous exception from the call or subscription is only printed.
                e.printStackTrace()
            }
        }
    }
}
