/*
 * Makes a tap on the attached view act like the system back key by calling the activity's
 * onBackPressed.
 */
package app.broadcast.detail

import android.view.View
import com.melnerex.zalvarix.presentation.broadcast.broadcast_activity.BroadcastDetailPostActivity

class BackClickListener(private val activity: BroadcastDetailPostActivity) : View.OnClickListener {

    override fun onClick(view: View) {
        activity.onBackPressed()
    }
}
