/*
 * When run, shows the list layout and hides the loading image via the UI thread, logs, then passes
 * the stored error to the owner activity's onLoadError.
 */
package app.pros.ui

import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import com.zalvarix.realtyonegroup.R
import com.melnerex.zalvarix.presentation.my_pros.ContactedProsActivity

class ContactedProsFailureRunnable(private val owner: ContactedProsErrorConsumer<*>,
                                     private val error: Throwable
) : Runnable{
    override fun run() {
        owner.activity.runOnUiThread {
            owner.activity.findViewById<RelativeLayout>(R.id.rlList).visibility = View.VISIBLE
            owner.activity.findViewById<ImageView>(R.id.ivGif).visibility = View.GONE
        }

        Log.e("ZalvaRix", "on Fail")
        // Runs outside runOnUiThread, on whichever thread ran this Runnable.
        owner.activity.onLoadError(error);

    }
}
