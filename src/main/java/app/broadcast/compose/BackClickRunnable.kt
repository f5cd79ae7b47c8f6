/*
 * After a broadcast is added, closes the progress dialog and presses the activity's back icon on
 * the UI thread.
 */
package app.broadcast.compose

import android.widget.ImageView
import com.zalvarix.realtyonegroup.R

class BackClickRunnable(val host: SubmitClickListener) : Runnable {

    override fun run() {
        host.fragment.dismissProgressDialog()
        host.fragment.activity!!.findViewById<ImageView>(R.id.ivBroadcastBack).performClick()

    }
}
