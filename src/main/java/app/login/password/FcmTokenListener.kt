/*
 * Completion listener for a Firebase instance-id task. With a token, it asks the activity's splash
 * view model to register the device under the given name, the token, the device UDID and the
 * platform "android". The success result is only logged; errors delivered by the request go to
 * ErrorUiDispatcher.
 */
package app.login.password

import android.util.Log
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.iid.InstanceIdResult
import com.melnerex.zalvarix.common.AppApplication
import com.melnerex.zalvarix.presentation.password.EnterPasswordActivity
import io.reactivex.functions.Consumer

/**
 * Registers this device for the signed-in user's pushes once the FCM token is available; a failed
 * task or an empty token registers nothing.
 */
class FcmTokenListener(private val activity: EnterPasswordActivity, private val name: String) :
    OnCompleteListener<InstanceIdResult> {

    override fun onComplete(task: Task<InstanceIdResult>) {
        // Success must be checked before reading result, since the result of a failed task isn't
        // usable; the failure is only logged.
        if (!task.isSuccessful) {
            Log.e("ZalvaRix", task.exception.toString())
            return
        }
        val token = task.result?.token
        // This covers a null result, a null token and "". After this check, token is known to be a
        // non-null String.
        if (token.isNullOrEmpty()) {
            return
        }
        // This only catches exceptions thrown while building or subscribing. Errors delivered
        // through the stream go to ErrorUiDispatcher instead.
        try {
            activity.splashViewModel
                .registerDevice(name, token, AppApplication.deviceInfo.deviceUDID, "android")
                .subscribe(Consumer { Log.e("ZalvaRix", "device registered " + it.id) }, ErrorUiDispatcher(activity))
        } catch (exp: Exception) {
            exp.printStackTrace()
        }
    }
}
