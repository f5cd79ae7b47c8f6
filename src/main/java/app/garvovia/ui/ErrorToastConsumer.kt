/*
 * Rx error handler for UtilitiesFragment that dismisses the progress dialog and then shows the
 * error text as a short toast.
 */
package app.garvovia.ui

import android.text.TextUtils
import android.widget.Toast
import retrofit2.HttpException

class ErrorToastConsumer<T>(private val fragment: UtilitiesFragment)
  : io.reactivex.functions.Consumer<Throwable> {
  override fun accept(p0: Throwable?) {
    fragment.dismissProgressDialog()
    // Uses the HTTP error body when present, otherwise the throwable's message.
    val errorMsg = (p0 as? HttpException)?.response()?.errorBody()
        ?.string() ?: p0?.message.orEmpty()
    // A null throwable, or one with no HTTP error body and no message, yields an empty string, so
    // no toast appears.
    if (!TextUtils.isEmpty(errorMsg)) {
      Toast.makeText(
          fragment.requireContext(),
          errorMsg,
          Toast.LENGTH_SHORT
      )
          .show()
    }
  }
}
