/*
 * Shows the owner activity's list layout and hides its loading image; it touches views directly,
 * so it must run on the main thread.
 */
package app.pros.ui

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import com.zalvarix.realtyonegroup.R

class ShowListRunnable(private val owner: ContactedProsSuccessConsumer<*>
) : Runnable{
    override fun run() {
        owner.activity.findViewById<RelativeLayout>(R.id.rlList).visibility = View.VISIBLE
        owner.activity.findViewById<ImageView>(R.id.ivGif).visibility = View.GONE
    }
}
