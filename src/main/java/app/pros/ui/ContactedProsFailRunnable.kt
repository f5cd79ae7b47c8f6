/*
 * Handles a failed contacted-pros load on the UI thread. It shows the list container and hides the
 * loading animation, logs the failure, and then hands the error to the activity's onLoadError.
 */
package app.pros.ui

import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import com.zalvarix.realtyonegroup.R

class ContactedProsFailRunnable(private val activity: ContactedProsErrorConsumer<*>, private val error: Throwable) : Runnable {
    override fun run() {
        // This runnable is already posted to the UI thread, so the nested call runs at once. The
        // views therefore switch before onLoadError runs.
        activity.activity.runOnUiThread(object : Runnable {
            override fun run() {
                activity.activity.findViewById<RelativeLayout>(R.id.rlList).visibility = View.VISIBLE
                activity.activity.findViewById<ImageView>(R.id.ivGif).visibility = View.GONE
            }
        })
        Log.e("ZalvaRix", "on Fail")
        activity.activity.onLoadError(error)
    }
}
