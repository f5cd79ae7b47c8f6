/*
 * Forwards a row click to the adapter's listener with the provider captured at bind time; that
 * provider must be non-null.
 */
package app.garvovia.ui

import android.view.View
import com.melnerex.zalvarix.model.saving_flow.GetInternetCableProviderResponse

class ProviderClickListener(private val adapter : InternetProviderAdapter,
private val response : GetInternetCableProviderResponse?) : View.OnClickListener {
  override fun onClick(p0: View?) {
    adapter.listener.onProviderSelected(response!!)
  }
}
