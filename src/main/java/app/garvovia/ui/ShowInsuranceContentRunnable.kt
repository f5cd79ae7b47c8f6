/*
 * Hides the HomeInsuranceFragment's progress bar and reveals its content layout after ListConsumer
 * has stored the providers.
 */
package app.garvovia.ui

import android.view.View

class ShowInsuranceContentRunnable(private val holder : ListConsumer<*>) : Runnable {
  override fun run() {
    holder.fragment.progressBar.visibility = View.GONE
    holder.fragment.homeInsuranceLayout.visibility = View.VISIBLE
  }
}
