/*
 * Closes the progress dialog of the fragment held by the PercentageConsumer.
 */
package app.garvovia.ui

class DismissRunnable(private val owner : PercentageConsumer<*>) : Runnable {

  override fun run() {
    owner.fragment.dismissProgressDialog()
  }

}
