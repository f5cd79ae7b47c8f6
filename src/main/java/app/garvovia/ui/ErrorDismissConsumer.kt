/*
 * Rx error handler that only dismisses the InternetCableFragment's progress dialog.
 */
package app.garvovia.ui

class ErrorDismissConsumer<T>(val fragment: InternetCableFragment)
  : io.reactivex.functions.Consumer<Throwable>{

  override fun accept(p0: Throwable?) {
    fragment.dismissProgressDialog()
  }
}
