/*
 * Lets the user choose between a home-owner path and an agent path, then sends the received email
 * on to the chosen next screen. Card taps in onClick set two mutually exclusive flags and restyle
 * both cards, and the submit button reads those flags to pick a route. The home-owner route also
 * forwards isBrand and keeps this screen on the back stack. The agent route is launched for a
 * result, and resultLauncher closes this screen when that result is RESULT_OK.
 */
package com.melnerex.zalvarix.presentation.agent_or_customer

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.activity.result.contract.ActivityResultContracts
import app.base.BaseActivity
import com.zalvarix.realtyonegroup.R

class AgentOrCustomerActivity : BaseActivity(), View.OnClickListener {

    // Closes this screen once the agent registration reports success
    private val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == RESULT_OK) {
            finish()
        }
    }

    /**
     * Both flags start false, and each card tap sets one and clears the other, so at most one of
     * them is ever true.
     */
    var isHomeOwner: Boolean = false
    var isAgent: Boolean = false
    /**
     * Read from the launching intent in onCreate and forwarded only on the home-owner route.
     */
    var isBrand: Boolean = false

    /**
     * Stays empty unless the launching intent carries a non-empty email, and is forwarded as-is on
     * both routes, so an empty string can reach the next screens.
     */
    var email = ""
    override fun onBackPressed() {
        finish()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btnUserSubmit -> {
                // Home owner is checked first, although the card handlers keep the flags
                // exclusive. With no card tapped both flags are false, and only the toast is
                // shown.
                when {
                    isHomeOwner -> {
                        val intent = Intent(this, PreHomeOwnerActivity::class.java)
                        intent.putExtra("email", email)
                        intent.putExtra("isBrand", isBrand)
                        startActivity(intent)
                        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                    }
                    isAgent -> {
                        val intent = Intent(this, AgentRegisterActivity::class.java)
                        intent.putExtra("email", email)
                        // Started for a result instead of with startActivity, so that RESULT_OK
                        // from the agent screen also closes this one.
                        resultLauncher.launch(intent)
                    }
                    else -> {
                        Toast.makeText(this, getString(R.string.str_select_user_first), Toast.LENGTH_SHORT).show()
                    }
                }
            }
            R.id.rlHomeOwner -> {
                isHomeOwner = true
                isAgent = false

                // The cast requires the card background to be a GradientDrawable, otherwise it
                // throws ClassCastException. The chosen card gets a 3px navy stroke, navy icon
                // tint and navy label.
                findViewById<RelativeLayout>(R.id.rlHomeOwner).background.apply { (this as GradientDrawable).setStroke(3, ContextCompat.getColor(this@AgentOrCustomerActivity, R.color.navy_blue)) }
                findViewById<ImageView>(R.id.ivHomeOwner).imageTintList = ColorStateList.valueOf(ContextCompat.getColor(this, R.color.navy_blue))
                findViewById<TextView>(R.id.tvHomeOwner).setTextColor(ContextCompat.getColor(this, R.color.navy_blue))

                // The other card returns to the unselected look (light grey stroke, black icon,
                // grey label), so only one card looks chosen.
                findViewById<RelativeLayout>(R.id.rlAgent).background.apply { (this as GradientDrawable).setStroke(3, ContextCompat.getColor(this@AgentOrCustomerActivity, R.color.color_lightgrey)) }
                findViewById<ImageView>(R.id.ivAgent).imageTintList = ColorStateList.valueOf(ContextCompat.getColor(this, R.color.color_black))
                findViewById<TextView>(R.id.tvAgent).setTextColor(ContextCompat.getColor(this, R.color.color_textgrey))
            }
            R.id.rlAgent -> {
                isAgent = true
                isHomeOwner = false

                // Mirrors the home-owner branch with the roles of the two cards swapped.
                findViewById<RelativeLayout>(R.id.rlAgent).background.apply { (this as GradientDrawable).setStroke(3, ContextCompat.getColor(this@AgentOrCustomerActivity, R.color.navy_blue)) }
                findViewById<ImageView>(R.id.ivAgent).imageTintList = ColorStateList.valueOf(ContextCompat.getColor(this, R.color.navy_blue))
                findViewById<TextView>(R.id.tvAgent).setTextColor(ContextCompat.getColor(this, R.color.navy_blue))

                findViewById<RelativeLayout>(R.id.rlHomeOwner).background.apply { (this as GradientDrawable).setStroke(3, ContextCompat.getColor(this@AgentOrCustomerActivity, R.color.color_lightgrey)) }
                findViewById<ImageView>(R.id.ivHomeOwner).imageTintList = ColorStateList.valueOf(ContextCompat.getColor(this, R.color.color_black))
                findViewById<TextView>(R.id.tvHomeOwner).setTextColor(ContextCompat.getColor(this, R.color.color_textgrey))
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_agent_or_customer)

        // TextUtils.isEmpty also treats a missing (null) extra as empty. Here toString() only
        // turns the nullable String into a non-null one.
        if (!TextUtils.isEmpty(intent.getStringExtra("email"))) {
            email = intent.getStringExtra("email").toString()
            findViewById<TextView>(R.id.tvEmail).text = email
        }

        isBrand = intent.getBooleanExtra("isBrand", false)

        // Both cards start with the grey stroke, matching both flags being false.
        findViewById<RelativeLayout>(R.id.rlAgent).background.apply {
            (this as GradientDrawable).setStroke(
                3,
                ContextCompat.getColor(this@AgentOrCustomerActivity, R.color.color_lightgrey)
            )
        }

        findViewById<RelativeLayout>(R.id.rlHomeOwner).background.apply { (this as GradientDrawable).setStroke(3, ContextCompat.getColor(this@AgentOrCustomerActivity, R.color.color_lightgrey)) }
        findViewById<TextView>(R.id.btnUserSubmit).backgroundTintList =
            ColorStateList.valueOf(
                ContextCompat.getColor(
                    this,
                    R.color.navy_blue
                )
            )
        // All three views share this one listener, and onClick tells them apart by view id.
        findViewById<TextView>(R.id.btnUserSubmit).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rlAgent).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rlHomeOwner).setOnClickListener(this)

        findViewById<TextView>(R.id.tvEmail)
            .setTextColor(ContextCompat.getColor(this, R.color.navy_blue))
    }
}
