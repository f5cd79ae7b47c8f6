/*
 * Looks up the id stored under "Default" through the move response DAO and keeps its string form
 * in the fragment's extraInfo.
 */
package app.garvovia.ui

import com.melnerex.zalvarix.common.AppApplication

class LoadDefaultRunnable(private val fragment : HomeInsuranceFragment)
  : Runnable {
  override fun run() {
    fragment.extraInfo = AppApplication.appDatabase.moveResponseDao().getId("Default").toString()
  }
}
