/*
 * Shows the agent registration screen. The email handed over by the chooser screen is shown
 * read-only, and the terms text is built with a tappable link that opens a mail composer. The Get
 * Started button returns RESULT_OK and closes the screen, which is the signal the caller waits for
 * to close itself too. The email container's outline is kept in backgroundGradient so onCreate can
 * recolor its stroke.
 */
package com.melnerex.zalvarix.presentation.agent_or_customer

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import app.base.BaseActivity
import com.zalvarix.realtyonegroup.R

class AgentRegisterActivity : BaseActivity() {

    /**
     * Background of the email container, cast once in onCreate. The cast requires the layout to
     * supply a GradientDrawable.
     */
    private lateinit var backgroundGradient: GradientDrawable
    var email = ""

    /**
     * Builds the terms text from a string resource and makes characters 36 through 52 clickable.
     * setSpan throws if the resource text is shorter than 53 characters.
     */
    fun buildTermsText(context: Context): SpannableStringBuilder {
        val clickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                val intent = Intent(Intent.ACTION_SENDTO).apply {
                    data =
                        Uri.parse("mailto:") // only email apps should handle this
                    putExtra(
                        Intent.EXTRA_EMAIL,
                        arrayOf("help@support.example")
                    ) // recipients
                }

                // ACTION_SENDTO with a mailto URI resolves only to apps that handle it. If no such
                // app exists, resolveActivity returns null and the tap does nothing, so
                // startActivity is never called without a target.
                if (intent.resolveActivity(packageManager) != null) {
                    startActivity(intent)
                }
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = true
                ds.linkColor = ContextCompat.getColor(
                    this@AgentRegisterActivity,
                    R.color.navy_blue
                )
            }
        }

        val builder =
            SpannableStringBuilder(context.getString(R.string.str_agent_email))
        builder.setSpan(
            clickableSpan,
            36,
            53,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        return builder
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_agent_register)

        backgroundGradient = findViewById<RelativeLayout>(R.id.rl_email).background as GradientDrawable
        backgroundGradient.setStroke(
            4,
            ContextCompat.getColor(this, R.color.color_ed_border_grey)
        )

        val text = buildTermsText(this)
        findViewById<TextView>(R.id.tvTermsCondition).text = text
        // Without LinkMovementMethod the TextView would not pass taps on to the ClickableSpan.
        findViewById<TextView>(R.id.tvTermsCondition).movementMethod =
            LinkMovementMethod.getInstance()

        findViewById<TextInputLayout>(R.id.tl_email).hintTextColor =
            ColorStateList.valueOf(
                ContextCompat.getColor(
                    this,
                    R.color.color_logout_red
                )
            )
        backgroundGradient.setStroke(
            4,
            ContextCompat.getColor(this, R.color.color_logout_red)
        )
        findViewById<TextInputLayout>(R.id.tl_email).setHintTextAppearance(
            R.style.text_in_layout_hint_Style
        )


        findViewById<TextView>(R.id.btnGetStarted).backgroundTintList =
            ColorStateList.valueOf(
                ContextCompat.getColor(
                    this,
                    R.color.navy_blue
                )
            )
        findViewById<TextView>(R.id.btnGetStarted).setOnClickListener {
            // RESULT_OK is what AgentOrCustomerActivity's launcher checks before it finishes
            // itself.
            setResult(RESULT_OK)
            finish()
        }


        // The !! makes a missing email extra fatal. The chooser screen always puts this extra,
        // though it may be an empty string.
        email = intent.getStringExtra("email")!!

        // A passed-in email is filled in and locked. An empty one leaves the field empty and
        // editable.
        if (!TextUtils.isEmpty(email)) {
            findViewById<TextInputEditText>(R.id.edEmailAddress).setText(email)
            findViewById<TextInputEditText>(R.id.edEmailAddress).isEnabled = false
        }


        buildTermsText(this)
    }
}
