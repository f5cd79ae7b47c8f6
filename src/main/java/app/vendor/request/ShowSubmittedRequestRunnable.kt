/*
 * Main-thread step after a successful submit that hides the submit-request block, shows the
 * submitted-request block in its place, and then closes the progress dialog.
 */
package app.vendor.request

import android.view.View
import com.zalvarix.realtyonegroup.R

/**
 * Class for setting ui for showing submitted request
 */
class ShowSubmittedRequestRunnable(val consumer: SubmitRequestConsumer<*>) : Runnable {
    override fun run() {
        (consumer.activity.findViewById(R.id.rlSubmitRequest) as android.widget.RelativeLayout).visibility = View.GONE
        (consumer.activity.findViewById(R.id.rlSubmitedRequest) as android.widget.RelativeLayout).visibility = View.VISIBLE
        consumer.activity.dismissProgressDialog()
    }
}
