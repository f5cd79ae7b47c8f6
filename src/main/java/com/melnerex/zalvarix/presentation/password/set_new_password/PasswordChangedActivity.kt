/*
 * Shows the confirmation screen after a password change and sends the user to
 * LoginorSignUpActivity, from either the login button or the back key. Both paths build the same
 * intent with NEW_TASK and CLEAR_TASK, so the screens left on the back stack are dropped and this
 * one cannot be returned to.
 */
package com.melnerex.zalvarix.presentation.password.set_new_password

import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.base.BaseActivity
import com.zalvarix.realtyonegroup.R
import com.melnerex.zalvarix.presentation.login_or_signup.LoginorSignUpActivity

class PasswordChangedActivity : BaseActivity(), View.OnClickListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_password_changed)
        findViewById<TextView>(R.id.btnLogin).backgroundTintList =
            ColorStateList.valueOf(ContextCompat.getColor(this, R.color.navy_blue))
        findViewById<TextView>(R.id.btnLogin).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when(v!!.id){
            R.id.btnLogin -> {
                val intent = Intent(this, LoginorSignUpActivity::class.java)
                // Clearing the task removes every earlier screen, so pressing back on the login
                // screen does not come back here.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                startActivity(intent)
                overridePendingTransition(R.anim.hold, android.R.anim.fade_out)
                finish()
            }
        }
    }

    /**
     * Back repeats the login button's navigation rather than returning to the password-entry
     * screen.
     */
    override fun onBackPressed() {
        val intent = Intent(this, LoginorSignUpActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
        overridePendingTransition(R.anim.hold, android.R.anim.fade_out)
        finish()
    }
}
