/*
 * Shows the rlList layout and hides the ivGif image in the given ContactedProsActivity; it touches
 * views, so it runs on the UI thread.
 */
package app.pros.ui

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import com.zalvarix.realtyonegroup.R
import com.melnerex.zalvarix.presentation.my_pros.ContactedProsActivity

class ListRevealTask(private val owner: ContactedProsActivity) : Runnable {
    override fun run() {
        owner.findViewById<RelativeLayout>(R.id.rlList).visibility = View.VISIBLE
        owner.findViewById<ImageView>(R.id.ivGif).visibility = View.GONE
    }
}
