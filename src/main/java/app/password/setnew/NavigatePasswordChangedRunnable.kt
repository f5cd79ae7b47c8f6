/*
 * Opens PasswordChangedActivity from the handler's SetNewPasswordActivity with a fade animation;
 * PasswordChangeSuccessHandler posts it to the UI thread after a successful change.
 */
package app.password.setnew

import android.content.Intent
import com.melnerex.zalvarix.presentation.password.set_new_password.PasswordChangedActivity

class NavigatePasswordChangedRunnable(private val owner: PasswordChangeSuccessHandler) : Runnable 
{
    override fun run() 
    {
        val signIntent = Intent(owner.activity, PasswordChangedActivity::class.java)
        owner.activity.startActivity(signIntent)
        owner.activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }
}
