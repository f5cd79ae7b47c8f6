/*
 * Closes BroadcastDetailPostActivity with RESULT_OK and a fade-out, returning its own launching
 * intent with appointment_back set to true.
 */
package app.broadcast.detail

import android.app.Activity
import com.zalvarix.realtyonegroup.R

internal class FinishActivityTask(
    private val parent: PostMessageConsumer) :
    Runnable {
    override fun run() {
        parent.activity.intent.putExtra("appointment_back", true)
        parent.activity.setResult(Activity.RESULT_OK, parent.activity.intent)
        parent.activity.finish()
        // Called after finish so that this exit animation replaces the default transition.
        parent.activity.overridePendingTransition(R.anim.hold, android.R.anim.fade_out)
    }
}
