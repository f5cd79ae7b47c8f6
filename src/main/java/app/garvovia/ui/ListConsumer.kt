/*
 * Stores fetched service providers on the HomeInsuranceFragment, then uses the class-level
 * hostActivity to run ShowInsuranceContentRunnable on the UI thread.
 */
package app.garvovia.ui

import com.melnerex.zalvarix.model.saving_flow.GetServiceProviderResponse

class ListConsumer<T>(val fragment: HomeInsuranceFragment) :
    io.reactivex.functions.Consumer<ArrayList<GetServiceProviderResponse>> {

  override fun accept(p0: ArrayList<GetServiceProviderResponse>) {
    // Assigned on the calling thread before posting, so the list is already in place when the UI
    // runnable executes.
    fragment.providers = p0
    HomeInsuranceFragment.hostActivity.runOnUiThread(
            ShowInsuranceContentRunnable(
                    this
            )
    )
  }

}
