/*
 * Shows a confirmation screen after sign-up whose only way forward is btnNext. Clicking it opens
 * HomeActivity as the root of a fresh task, passes on the isFromSignUp flag and closes this
 * screen. The back button is ignored.
 */
package com.melnerex.zalvarix.presentation.registration_activity

import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

import com.zalvarix.realtyonegroup.R
import com.melnerex.zalvarix.presentation.home.home_activity.HomeActivity

import kotlinx.android.synthetic.main.activity_registration_success.*

class RegistrationSuccessActivity : AppCompatActivity(), View.OnClickListener {
    override fun onClick(view: View?) {
        when (view!!.id) {
            R.id.btnNext -> {
                val intent = Intent(this@RegistrationSuccessActivity, HomeActivity::class.java)
                // Clearing the task removes the earlier activities, so going back from
                // HomeActivity cannot return to them.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                // A missing flag is forwarded as false.
                intent.putExtra("isFromSignUp", getIntent().getBooleanExtra("isFromSignUp", false))
                startActivity(intent)
                overridePendingTransition(R.anim.hold, android.R.anim.fade_out)
                finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_registration_success)
        btnNext.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(this, R.color.navy_blue))
        btnNext.setOnClickListener(this)
    }

    // The empty body keeps the back button from leaving this screen.
    override fun onBackPressed() {}
}
