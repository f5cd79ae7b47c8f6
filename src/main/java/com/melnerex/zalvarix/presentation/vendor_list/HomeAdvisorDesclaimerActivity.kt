/*
 * Shows terms the user must accept before moving on to HomeAdvisorActivity. It reads an advisor
 * list and vendor name from the launching intent and colors the continue button, checkbox and
 * decline text from the stored primary_color preference. Part of the terms text becomes a
 * TermsClickableSpan link. Checking the checkbox enables the continue button at full opacity, and
 * unchecking disables and dims it. Continue forwards the vendor name, advisor list and the
 * selected_date and selected_time ints to HomeAdvisorActivity and closes this screen, while
 * decline and the toolbar back icon both call onBackPressed.
 */
package com.melnerex.zalvarix.presentation.vendor_list

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.base.BaseActivity
import app.dialog.getStringPreference
import app.vendor.ui.TermsClickableSpan
import com.zalvarix.realtyonegroup.R
import com.melnerex.zalvarix.model.home_advisor.HomeAdvisorResponse
import com.melnerex.zalvarix.presentation.home_advisor.HomeAdvisorActivity

class HomeAdvisorDesclaimerActivity : BaseActivity(), View.OnClickListener {
    var termsUrl = "https://google.com"
    /**
     * Stays empty if the launching intent has no advisor list, and is forwarded unchanged on
     * continue.
     */
    var advisorList: ArrayList<HomeAdvisorResponse> = ArrayList()
    var vendorName: String = ""

    /**
     * Override the activity's onCreate method
     *
     * @param savedInstanceState Bundle
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home_advisor_desclaimer)

        if (this.getIntent().hasExtra("intent_home_advisor_list")) {
            // The extra must be an ArrayList; the cast checks only that, not the element type.
            advisorList =
                    this.getIntent().getSerializableExtra("intent_home_advisor_list") as ArrayList<HomeAdvisorResponse>
        }

        if (this.getIntent().hasExtra("vendor_name_")) {
            // If the extra exists but holds no String, getStringExtra returns null and the !!
            // throws.
            vendorName = this.getIntent().getStringExtra("vendor_name_")!!
        }


        val pc: TextView = findViewById(R.id.btnContinue)
        val colorCodeagain: String = getStringPreference("primary_color", "")
        // The same parse-or-fallback is repeated for the button, checkbox and decline text; an
        // unparseable or empty preference makes all three fall back to the dark grey color.
        val colorCode: Int =
                try {
                    Color.parseColor(colorCodeagain)
                } catch (e: Exception) {
                    e.printStackTrace()
                    ContextCompat.getColor(this, R.color.color_dark_grey)
                }
        pc.setBackgroundTintList(ColorStateList.valueOf(colorCode))

        val check = findViewById<CheckBox>(R.id.cbHomeAdvisorTerm)
        val colorCodeagain2: String = getStringPreference("primary_color", "")
        val colorCode2: Int =
                try {
                    Color.parseColor(colorCodeagain2)
                } catch (e: Exception) {
                    e.printStackTrace()
                    ContextCompat.getColor(this, R.color.color_dark_grey)
                }

        check.setButtonTintList(ColorStateList.valueOf(colorCode2))

        val declineT = findViewById<TextView>(R.id.tvDecline)
        val colorCodeagain3: String = getStringPreference("primary_color", "")
        val colorCode3: Int =
                try {
                    Color.parseColor(colorCodeagain3)
                } catch (e: Exception) {
                    e.printStackTrace()
                    ContextCompat.getColor(this, R.color.color_dark_grey)
                }

        declineT.setTextColor(colorCode3)

        val clickableSpan = TermsClickableSpan(this, this)
        val spanTxt = SpannableStringBuilder(getString(R.string.str_homeadvisor_term_cb))
        // Marks characters 57 up to but not including 75 of the string resource as the link; the
        // text must be at least 75 characters long or setSpan throws.
        spanTxt.setSpan(clickableSpan, 57, 75, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        findViewById<TextView>(R.id.tvHomeAdvisorTerm).setText(spanTxt)
        // With no stored color the link falls back to colorPrimary, resolved here as a real color;
        // a stored but unparseable value falls back to the resolved dark grey.
        if (!TextUtils.isEmpty(getStringPreference("primary_color", ""))) {
            findViewById<TextView>(R.id.tvHomeAdvisorTerm).setLinkTextColor(
                    try {
                        Color.parseColor(getStringPreference("primary_color", ""))
                    } catch (e: Exception) {
                        e.printStackTrace()
                        ContextCompat.getColor(this, R.color.color_dark_grey)
                    }
            )
        } else {
            findViewById<TextView>(R.id.tvHomeAdvisorTerm).setLinkTextColor(ContextCompat.getColor(this, R.color.colorPrimary))
        }
        // LinkMovementMethod lets the span receive taps, and the transparent highlight removes the
        // pressed-link background.
        findViewById<TextView>(R.id.tvHomeAdvisorTerm).setMovementMethod(LinkMovementMethod.getInstance())
        findViewById<TextView>(R.id.tvHomeAdvisorTerm).setHighlightColor(Color.TRANSPARENT)
        // The listener fires only on changes, so the continue button's state before the first tap
        // comes from the layout. For example, checking gives alpha 1 and enabled, while unchecking
        // gives alpha 0.6 and disabled.
        findViewById<CheckBox>(R.id.cbHomeAdvisorTerm).setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(button: CompoundButton, state: Boolean) {
                if (state) {
                    findViewById<TextView>(R.id.btnContinue).setAlpha(1f)
                    findViewById<TextView>(R.id.btnContinue).setEnabled(true)
                } else {
                    findViewById<TextView>(R.id.btnContinue).setAlpha(0.6f)
                    findViewById<TextView>(R.id.btnContinue).setEnabled(false)
                }
            }
        })
        findViewById<TextView>(R.id.btnContinue).setOnClickListener(this)
        findViewById<ImageView>(R.id.actToolbarBackIcon).setOnClickListener(this)
        findViewById<TextView>(R.id.tvDecline).setOnClickListener(this)
    }

    override fun onClick(view: View?) {
        // A null view gives a null id, which falls to the empty else branch.
        when (view?.id) {
            R.id.actToolbarBackIcon -> {
                onBackPressed()
            }
            R.id.btnContinue -> {
                var intent = Intent(this, HomeAdvisorActivity::class.java)
                intent.putExtra("vendor_name_", vendorName)
                intent.putExtra("intent_home_advisor_list", advisorList)
                // Missing date or time extras are forwarded as 0.
                intent.putExtra("selected_date", this.getIntent().getIntExtra("selected_date", 0))
                intent.putExtra("selected_time", this.getIntent().getIntExtra("selected_time", 0))
                // This screen finishes right after launching HomeAdvisorActivity, so it does not
                // stay on the back stack behind it.
                startActivityForResult(intent, 5454)
                finish()
            }
            R.id.tvDecline -> {
                onBackPressed()
            }
            else -> {}
        }
    }
}
