/*
 * Opens HomeActivity in a new task with the old task cleared, so Back cannot return here. It then
 * finishes this activity with a fade and closes its progress dialog.
 */
package app.vendor.request

import android.content.Intent
import com.melnerex.zalvarix.presentation.home.home_activity.HomeActivity

class NavigateHomeRunnable(val consumer: HomeNavigationConsumer<*>) : Runnable {

    override fun run() {
        val intent = Intent(consumer.activity, HomeActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        consumer.activity.startActivity(intent)
        consumer.activity.finish()
        consumer.activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        consumer.activity.dismissProgressDialog()
    }
}
