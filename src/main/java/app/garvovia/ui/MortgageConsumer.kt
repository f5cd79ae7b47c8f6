/*
 * On a mortgage response, posts ShowHoldOnRunnable to the UI thread; the response content is not
 * read, and nothing runs when the fragment has no activity.
 */
package app.garvovia.ui

import com.melnerex.zalvarix.model.saving_flow.mortgage.GetMortgageResponse

class MortgageConsumer<T>(val fragment: UtilitiesFragment) : io.reactivex.functions.Consumer<GetMortgageResponse> {

  override fun accept(p0: GetMortgageResponse?) {
    fragment.activity?.runOnUiThread(
        ShowHoldOnRunnable(
            this
        )
    )
  }

}
