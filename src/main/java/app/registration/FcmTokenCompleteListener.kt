/*
 * Handles the FCM instance-id request that AccountCreatedAction's button starts. A failed task is
 * logged and a null or empty token is ignored. Otherwise the token, full name and device UDID go
 * to activity.utilities.registerDevice, and DeviceRegisteredConsumer and RegistrationErrorConsumer
 * receive the result.
 */
package app.registration

import android.util.Log
import com.melnerex.zalvarix.common.AppApplication
import com.melnerex.zalvarix.presentation.registration_activity.RegistrationActivity
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.iid.InstanceIdResult

// Registers the device with the backend once the FCM token is available
class FcmTokenCompleteListener(
    private val activity: RegistrationActivity,
    private val fullName: String,
) : OnCompleteListener<InstanceIdResult> {

    override fun onComplete(task: Task<InstanceIdResult>) {
        if (!task.isSuccessful) {
            Log.e("ZalvaRix", task.exception.toString().toString())
            return
        }

        val mFcmToken = task.result?.getToken()
        if (mFcmToken.isNullOrEmpty()) {
            return
        }

        // The catch covers only exceptions thrown while building or subscribing; errors emitted
        // later go to RegistrationErrorConsumer.
        try {
            activity.utilities
                .registerDevice(fullName, mFcmToken, AppApplication.deviceInfo.deviceUDID, "android")
                .subscribe(
                    DeviceRegisteredConsumer(activity),
                    RegistrationErrorConsumer(activity)
                )

        } catch (exp: Exception) {
            exp.printStackTrace()
        }

    }
}
