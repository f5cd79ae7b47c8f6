/*
 * Leaves the password screen for HomeActivity with a fade, and replaces the whole task.
 */
package app.login.password

import android.content.Intent
import com.melnerex.zalvarix.presentation.password.EnterPasswordActivity
import com.melnerex.zalvarix.presentation.home.home_activity.HomeActivity

internal class HomeNavigationRunnable(private val activity: EnterPasswordActivity) : Runnable {
    override fun run() {
        activity.dismissSecondaryProgressDialog()
        val intent2 = Intent(activity, HomeActivity::class.java)
        // NEW_TASK with CLEAR_TASK clears the existing task, so pressing back cannot return to the
        // password screen.
        intent2.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        activity.startActivity(intent2)
        activity.finish()
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }
}
