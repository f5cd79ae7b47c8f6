/*
 * After a utilities response, runs OpenHoldOnFromCheckRunnable with this consumer on the UI
 * thread; the response is unused, and the step is skipped when the fragment has no activity.
 */
package app.garvovia.ui

import com.melnerex.zalvarix.model.saving_flow.utilities.PostUtilitiesResponse

class PostUtilitiesConsumer<T>(val fragment: UtilitiesFragment) : io.reactivex.functions.Consumer<PostUtilitiesResponse> {
  override fun accept(p0: PostUtilitiesResponse?) {
    fragment.activity?.runOnUiThread(
        OpenHoldOnFromCheckRunnable(
            this
        )
    )
  }
}
