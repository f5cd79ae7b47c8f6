/*
 * Reports to the contacted-pros screen that loading has finished. It does this by showing the list
 * container and hiding the loading animation on the UI thread.
 */
package app.pros.ui

import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import com.zalvarix.realtyonegroup.R
import com.melnerex.zalvarix.presentation.my_pros.ContactedProsActivity
import io.reactivex.functions.Action

class ContactedProsCompleteAction(private val activity: ContactedProsActivity) : Action {
    override fun run() {
        activity.runOnUiThread(object : Runnable {
            override fun run() {
                // Activity.runOnUiThread runs the work at once when it is already on the UI
                // thread. So inside the outer runnable, the visibility switch happens before the
                // log call.
                activity.runOnUiThread(object : Runnable {
                    override fun run() {
                        activity.findViewById<RelativeLayout>(R.id.rlList).visibility = View.VISIBLE
                        activity.findViewById<ImageView>(R.id.ivGif).visibility = View.GONE
                    }
                })
                Log.e("ZalvaRix", "on Complete")
            }
        })
    }
}
