/*
 * Confirmation screen shown after a profile change, with a single button that opens HomeActivity.
 * Both that button and the back key start the next screen with FLAG_ACTIVITY_NEW_TASK and
 * FLAG_ACTIVITY_CLEAR_TASK and then finish this activity, so the existing back stack is discarded.
 * Back leads to the login-or-sign-up screen instead of the dashboard. The button background is
 * tinted from the stored primary_color preference.
 */
package com.melnerex.zalvarix.presentation.user_edit_profile

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.base.BaseActivity
import com.zalvarix.realtyonegroup.R
import com.melnerex.zalvarix.common.AppApplication
import com.melnerex.zalvarix.presentation.home.home_activity.HomeActivity
import com.melnerex.zalvarix.presentation.login_or_signup.LoginorSignUpActivity

class ProfileChangeSuccessActivity : BaseActivity(), BaseActivity.ErrorListener, View.OnClickListener {
    override fun onBackPressed() {
        val intent = Intent(this, LoginorSignUpActivity::class.java)
        intent.setFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        )
        startActivity(intent)
        // Holds the incoming screen still while this one fades out.
        overridePendingTransition(R.anim.hold, android.R.anim.fade_out)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_profile_change_success)

        val pc: TextView = findViewById(R.id.btnGotoDashBoard)
        // A missing preference yields the empty default, which Color.parseColor rejects, so the
        // button takes the fallback tint.
        val colorCodeagain: String = AppApplication.getSharedPref().getString("primary_color", "")!!
        val colorCode: Int =
                try {
                    Color.parseColor(colorCodeagain)
                } catch (e: Exception) {
                    e.printStackTrace()
                    // The fallback resolves the dark grey resource to its color value for the tint.
                    resources.getColor(R.color.color_dark_grey)
                }
        pc.setBackgroundTintList(ColorStateList.valueOf(colorCode))



        findViewById<TextView>(R.id.btnGotoDashBoard).setOnClickListener(this)

    }

    override fun onClick(v: View?) {
        // Only btnGotoDashBoard is registered with this listener, so other ids do nothing.
        when (v!!.getId()) {
            R.id.btnGotoDashBoard -> {
                val intent1 = Intent(this, HomeActivity::class.java)
                intent1.setFlags(
                        Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                )
                startActivity(intent1)
                overridePendingTransition(R.anim.hold, android.R.anim.fade_out)
                finish()

            }
        }
    }
}
