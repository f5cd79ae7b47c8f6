/*
 * Runs the email entry screen that decides between login and signup. It styles the email field and
 * the submit button as the user types or moves focus, and makes two ranges of the terms text
 * clickable through TermsSpan and PrivacySpan. Clicks on the submit button go through RxView to
 * EmailValidationListener, while LoginValidator's validations stream is handled by
 * EmailSubmitHandler. At start it also fetches terms data through TermsConditionObservable,
 * passing either a company ID or a brand name depending on the app name. Submission errors reach
 * onSubmitError, and the validator's compositeDisposable is cleared when the user presses back and
 * when the activity is destroyed.
 */
package com.melnerex.zalvarix.presentation.login_or_signup

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.ImageView

import androidx.core.content.ContextCompat

import com.zalvarix.realtyonegroup.R
import com.melnerex.zalvarix.model.CheckUserExistanceResponse
import com.melnerex.zalvarix.presentation.agent_or_customer.AgentOrCustomerActivity

import app.auth.user.EmailSubmitHandler
import app.auth.user.EmailValidationListener
import app.auth.user.LoginValidator
import app.auth.user.PrivacySpan
import app.auth.user.TermsConditionObservable
import app.auth.user.TermsErrorListener
import app.auth.user.TermsResponseListener
import app.auth.user.TermsSpan
import app.base.BaseActivity
import app.base.KeyboardVisibilityListener
import app.network.AppConstants
import app.dialog.dialog
import app.dialog.showIconDialogWithCancel
import app.support.common.util.DataBindingHelper

import com.jakewharton.rxbinding.view.RxView
import io.reactivex.Observable

import kotlinx.android.synthetic.main.activity_loginor_sign_up.*

class LoginorSignUpActivity : BaseActivity(), BaseActivity.ErrorListener {

    var pendingEmail: String= ""
    var pendingPhone: String = ""
    // Assigned in onCreate, and reassigned later there. onBackPressed and onDestroy read its
    // compositeDisposable, so both assume onCreate has already run.
    lateinit var loginorSignUpViewModel: LoginValidator
    lateinit var checkUserExistanceResponse : CheckUserExistanceResponse

    // Clears the validator's subscriptions first and then calls finish() directly instead of
    // super.onBackPressed().
    override fun onBackPressed() {
        loginorSignUpViewModel.compositeDisposable.clear()
        finish()
    }

    // The rl_email background, whose 4 px stroke is recolored: grey when idle and navy when the
    // field is focused or being typed in.
    lateinit var backgroundGradient : GradientDrawable

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_loginor_sign_up)
        loginorSignUpViewModel = LoginValidator(this)
        // Forces the window out of fullscreen so the status bar stays visible on this screen.
        window.addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN)
        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)

        val clickableSpan = TermsSpan(this,this)
        val termsClickableSpan = PrivacySpan(this,this)

        val ss = SpannableStringBuilder(getString(R.string.term_and_condition))
        val fullLength = SpannableString(resources.getString(R.string.term_and_condition))
        val termsCondition = SpannableString(resources.getString(R.string.prefix_terms_condition))

        val termsResult = SpannableString(resources.getString(R.string.sub_term_condition_first))
        val privacyResult = SpannableString(resources.getString(R.string.sub_terms_condition_second))

        // The terms span starts at the full text length minus the prefix length and ends at the
        // length of the first substring. The privacy span covers the last privacyResult.length
        // characters; for a 60-character text with a 14-character privacy part, that is indices 46
        // to 60.
        ss.setSpan(clickableSpan, fullLength.length-termsCondition.length,
                termsResult.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        ss.setSpan(termsClickableSpan, fullLength.length-privacyResult.length,
                fullLength.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)


        tvTermsCondition.text = ss
        // LinkMovementMethod is what routes taps on the TextView to the ClickableSpans. The
        // transparent highlight hides the tap highlight.
        tvTermsCondition.movementMethod = LinkMovementMethod.getInstance()
        tvTermsCondition.highlightColor = Color.TRANSPARENT

        // The cast requires that rl_email's background is a GradientDrawable; any other drawable
        // type throws ClassCastException here.
        backgroundGradient = rl_email.background as GradientDrawable
        backgroundGradient.setStroke(4, ContextCompat.getColor(this,R.color.color_ed_border_grey))


        edEmailAddress.addTextChangedListener(object: TextWatcher
        {
            override fun afterTextChanged(s: Editable?) {}
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            // Every edit resets the text, hint and stroke colors to the active style. The submit
            // button is enabled only while the field is non-empty, so deleting the last character
            // disables it and dims it to 0.7 alpha.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                edEmailAddress.setTextColor(ContextCompat.getColor(this@LoginorSignUpActivity, R.color.color_black))
                tl_email.setHintTextColor(ColorStateList.valueOf(ContextCompat.getColor(this@LoginorSignUpActivity, R.color.navy_blue)))
                backgroundGradient.setStroke(4, ContextCompat.getColor(this@LoginorSignUpActivity,R.color.navy_blue))

                if (s.isNullOrEmpty())
                {
                    btnSubmit.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(this@LoginorSignUpActivity, R.color.navy_blue))
                    btnSubmit.alpha = 0.7f
                    btnSubmit.isEnabled = false
                }
                else
                {
                    btnSubmit.alpha = 1f
                    btnSubmit.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(this@LoginorSignUpActivity, R.color.navy_blue))
                    btnSubmit.isEnabled = true
                }
            }
        })

        tl_email.setHintTextAppearance(R.style.text_in_layout_hint_Style)

        btnSubmit.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(this,R.color.navy_blue))

        // On focus, both the hint and the stroke turn navy; on losing focus only the stroke goes
        // back to grey, and the hint color is left as it was.
        edEmailAddress.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if(hasFocus)
            {
                tl_email.setHintTextColor(ColorStateList.valueOf(ContextCompat.getColor(this@LoginorSignUpActivity, R.color.navy_blue)))
                backgroundGradient.setStroke(4, ContextCompat.getColor(this@LoginorSignUpActivity,R.color.navy_blue))
            }
            else
                backgroundGradient.setStroke(4, ContextCompat.getColor(this@LoginorSignUpActivity,R.color.color_ed_border_grey))
        }

        tvTermsCondition.setLinkTextColor(ContextCompat.getColor(this, R.color.navy_blue))

        //Observable
        RxView.clicks(btnSubmit).subscribe(EmailValidationListener(this))

        //Observer
        loginorSignUpViewModel = LoginValidator(this)
        // Validation results from the validator's stream go to EmailSubmitHandler, which completes
        // the submit path that begins with the button-click subscription above.
        loginorSignUpViewModel.validations.subscribe(EmailSubmitHandler(this))

        // companyID and brandName are mutually exclusive. For any of the three listed app names,
        // companyID is a fixed ID and brandName is null; for every other app name, companyID is
        // null and brandName is AppConstants.DEFAULT_BRAND.
        val companyID:String? = if(resources.getString(R.string.app_name) == "C21" || resources.getString(R.string.app_name) == "Realty ONE Group" || resources.getString(R.string.app_name) == "BHHS Forever Concierge")
        {
            "realtyonegroup"
        }
        else
        {
            null
        }
        val brandName: String ? = if(resources.getString(R.string.app_name) == "C21" || resources.getString(R.string.app_name) == "Realty ONE Group" || resources.getString(R.string.app_name) == "BHHS Forever Concierge")
        {
            null
        }
        else
        {
            AppConstants.DEFAULT_BRAND
        }
        try
        {
            // Success goes to TermsResponseListener and errors to TermsErrorListener. The
            // surrounding try only catches exceptions thrown synchronously while subscribing.
            Observable.create(TermsConditionObservable(companyID, brandName)).subscribe(TermsResponseListener(this), TermsErrorListener(this))
        }
        catch (e: Exception)
        {
            e.printStackTrace()
        }

        // requestFocus returns true only if the field took focus. In that case the soft keyboard
        // starts hidden, so the field is focused without the keyboard popping up.
        if(edEmailAddress.requestFocus())
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)

        val rootLayout: View = findViewById(R.id.rootLayout)
        val img: ImageView = findViewById(R.id.img)
        // Checks the root layout on every global layout pass, together with the image view.
        rootLayout.viewTreeObserver.addOnGlobalLayoutListener(KeyboardVisibilityListener (this, rootLayout, img))
    }

    override fun onDestroy() {
        loginorSignUpViewModel.compositeDisposable.clear()
        super.onDestroy()
    }

    // handleError turns the throwable into a message. If the message matches
    // err_not_exist_brokerage, AgentOrCustomerActivity opens with the typed email under the
    // "email" extra. Any other non-empty message shows a red dialog whose Ok button dismisses it
    // and whose No button does nothing. A null or empty message shows nothing, and any exception
    // thrown along the way is logged.
    fun onSubmitError(t: Throwable) {
        t.printStackTrace()
        var errorMessage: String? = null
        try {
            errorMessage = handleError(t, this, this)
            Log.e("ZalvaRix", "Error Message : $errorMessage")

            if (errorMessage != "" && errorMessage != null) {
                if (errorMessage == resources.getString(R.string.err_not_exist_brokerage)) {
                    val i = Intent(this, AgentOrCustomerActivity::class.java)
                    i.putExtra("email", edEmailAddress.text.toString())
                    startActivity(i)
                    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                } else if (!TextUtils.isEmpty(errorMessage))
                    showIconDialogWithCancel(this,"red", "Error", errorMessage, "Ok", { dialog.dismiss() }, "No", { })
            }
        } catch (e: Exception) {
            DataBindingHelper.logException(e, "msg", "ZalvaRix")
        }
    }
}
