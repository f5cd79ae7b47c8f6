/*
 * On a device-registered response, posts a RegistrationSuccessNavigator to the UI thread; does
 * nothing once the fragment has no activity.
 */
package app.registration

import com.melnerex.zalvarix.model.GetDeviceRegisteredResponse
import io.reactivex.functions.Consumer

class DeviceRegisteredNavigationConsumer(val fragment: RegistrationStep3Fragment) : Consumer<GetDeviceRegisteredResponse> {
    override fun accept(t: GetDeviceRegisteredResponse) {
        val activity = fragment.activity
        activity?.runOnUiThread(RegistrationSuccessNavigator(this))
    }
}
