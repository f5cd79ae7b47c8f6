/*
 * Intermediate home-owner screen that keeps the email and isBrand values it was launched with.
 * When Get Started is tapped it hands both to RegistrationTabActivity and stays on the back stack
 * itself.
 */
package com.melnerex.zalvarix.presentation.agent_or_customer

import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.base.BaseActivity
import com.zalvarix.realtyonegroup.R
import com.melnerex.zalvarix.presentation.registration_activity.RegistrationTabActivity

class PreHomeOwnerActivity : BaseActivity(), View.OnClickListener {

    var isBrand: Boolean = false
    var email = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pre_home_owner)


        // Each extra is read only if present, so the defaults stay an empty string and false. An
        // email extra that is present but null would make the !! throw.
        if (intent != null) {
            if (intent.hasExtra("email")) {
                email = intent.getStringExtra("email")!!
            }
            if (intent.hasExtra("isBrand")) {
                isBrand = intent.getBooleanExtra("isBrand", false)
            }
        }

        findViewById<TextView>(R.id.btnGetStarted).backgroundTintList =
            ColorStateList.valueOf(
                ContextCompat.getColor(
                    this,
                    R.color.navy_blue
                )
            )
        findViewById<TextView>(R.id.btnGetStarted).setOnClickListener(this)

    }

    override fun onClick(v: View?) {
        // Only btnGetStarted is registered with this listener in onCreate, so it is the only id
        // this when handles.
        when (v!!.id) {
            R.id.btnGetStarted -> {
                val intent = Intent(this, RegistrationTabActivity::class.java)
                intent.putExtra("email", email)
                intent.putExtra("isBrand", isBrand)
                startActivity(intent)
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
            }
        }
    }
}
