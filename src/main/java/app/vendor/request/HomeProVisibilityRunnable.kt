/*
 * Main-thread step that runs after HomeAdvisorConsumer stores homeAdvisorList. It closes the
 * progress dialog and sets the home-pro block's visibility from that list.
 */
package app.vendor.request

import android.view.View
import android.widget.RelativeLayout
import com.zalvarix.realtyonegroup.R

class HomeProVisibilityRunnable(val consumer: HomeAdvisorConsumer<*>) : Runnable {

    override fun run() {
        consumer.activity.dismissProgressDialog()
        // A size of 0 hides the block, and one entry or more shows it.
        if (consumer.activity.homeAdvisorList.size > 0) {
            (consumer.activity.findViewById(R.id.rlNeedHomePro) as RelativeLayout).visibility = View.VISIBLE
        } else {
            (consumer.activity.findViewById(R.id.rlNeedHomePro) as RelativeLayout).visibility = View.GONE
        }
    }
}
