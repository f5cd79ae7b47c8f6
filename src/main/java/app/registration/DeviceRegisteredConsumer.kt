/*
 * Accepts a device-registration response for the registration activity and posts a block to its UI
 * thread. The response value itself is not read.
 */
package app.registration

import com.melnerex.zalvarix.model.GetDeviceRegisteredResponse
import com.melnerex.zalvarix.presentation.registration_activity.RegistrationActivity
import io.reactivex.functions.Consumer

internal class DeviceRegisteredConsumer(private val activity: RegistrationActivity) :
    Consumer<GetDeviceRegisteredResponse> {

    override fun accept(getDeviceRegisteredResponse: GetDeviceRegisteredResponse) {
        activity.runOnUiThread {
        }
    }
}
