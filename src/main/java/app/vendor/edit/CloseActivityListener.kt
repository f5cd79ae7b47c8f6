package app.vendor.edit

import android.app.Activity
import android.view.View

/**
 * Back icon of the vendor screens: closes the screen without a result.
 */
class CloseActivityListener(val activity: Activity) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Finishing without setResult returns RESULT_CANCELED to the caller.
        activity.finish()
    }
}
