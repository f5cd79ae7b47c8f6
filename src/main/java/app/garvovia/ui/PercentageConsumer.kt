/*
 * On a percentage response, dismisses the InternetCableFragment's progress dialog on the UI
 * thread; the fragment must be attached, because activity is asserted non-null.
 */
package app.garvovia.ui

import com.melnerex.zalvarix.model.get_saving_flow.GetPercentageResponse

class PercentageConsumer<T>(val fragment: InternetCableFragment) : io.reactivex.functions.Consumer<GetPercentageResponse> {
  override fun accept(p0: GetPercentageResponse?) {
    fragment.activity!!.runOnUiThread(
        DismissRunnable(
            this
        )
    )
  }

}
