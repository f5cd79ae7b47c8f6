/*
 * When called, this RxJava 1 action records in shared preferences that the app has been opened,
 * then moves to the login-or-sign-up screen with a fade.
 */
package app.getstarted.ui

import android.content.Intent
import androidx.core.content.edit
import com.melnerex.zalvarix.common.AppApplication
import com.melnerex.zalvarix.presentation.home.getStarted.GetStartedActivity
import com.melnerex.zalvarix.presentation.login_or_signup.LoginorSignUpActivity
import rx.functions.Action1

class GetStartedSetFirstTimeAction(private val activity:GetStartedActivity) : Action1<Void> {
    override fun call(success: Void?) {
        val intent = Intent(activity, LoginorSignUpActivity::class.java)
        // The edit extension applies asynchronously by default, so the flag may not be on disk yet
        // when the next screen starts.
        AppApplication.sharedPref.edit { putBoolean("appInstalledFirstTime", true) }
        activity.startActivity(intent)
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }
}
