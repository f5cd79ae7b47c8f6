/*
 * Forwards a click on a provider row to the adapter's listener, passing the provider captured at
 * bind time.
 */
package app.garvovia.ui

import android.view.View
import com.melnerex.zalvarix.model.saving_flow.GetServiceProviderResponse

class ServiceProviderClickListener(val adapter: ServiceProviderAdapter, val provider: GetServiceProviderResponse) : View.OnClickListener {

    override fun onClick(view: View?) {
        adapter.listener.onProviderSelected(provider)
    }
}
