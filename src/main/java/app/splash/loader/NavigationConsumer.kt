/*
 * Maps a splash navigation code to the next activity and starts it. The splash activity's
 * notification and screen extras are copied onto the intent.
 */
package app.splash.loader

import android.content.Intent
import com.melnerex.zalvarix.presentation.home.home_activity.HomeActivity
import com.melnerex.zalvarix.presentation.login_or_signup.LoginorSignUpActivity
import com.melnerex.zalvarix.presentation.splash.SplashActivity
import io.reactivex.functions.Consumer

class NavigationConsumer(private val activity: SplashActivity) : Consumer<Int> {
    override fun accept(navigator: Int?) {
        // Login/sign-up is the default, so codes 1 and 2, any unknown number and null all open it;
        // only code 3 opens HomeActivity.
        var gotoActivity = Intent(activity, LoginorSignUpActivity::class.java)
        when (navigator) {
            2 -> {
                gotoActivity = Intent(activity, LoginorSignUpActivity::class.java)
            }
            3 -> {
                gotoActivity = Intent(activity, HomeActivity::class.java)
            }
        }
        gotoActivity.putExtra("Notification", activity.notification)
        gotoActivity.putExtra("screen", activity.screenExtra)
        // NEW_TASK together with CLEAR_TASK clears the existing task, so pressing Back on the new
        // screen does not return to the splash.
        gotoActivity.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        activity.startActivity(gotoActivity)
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }
}
