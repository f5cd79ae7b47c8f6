/*
 * Reads the "Default" hash code through the move response DAO and stores its string form in the
 * activity's moveId; any exception is logged under "getHashcode error" and does not propagate.
 */
package app.garvovia.ui

import android.util.Log
import com.melnerex.zalvarix.common.AppApplication
import com.melnerex.zalvarix.presentation.saving_flow.SavingSuccessActivity

class HashcodeRunnable(private val activity : SavingSuccessActivity) : Runnable {
  override fun run() {
    try{
      activity.moveId = AppApplication.appDatabase.moveResponseDao().getHashCode("Default").toString();
    } catch (e: Exception){
      Log.e("getHashcode error", "" + e)
    }
  }
}
