/*
 * Lets the user request a one-time code by email. The email field is filled from the "emailid"
 * preference and locked when that value is non-empty. When AppUtils.sessionToken is null or empty,
 * onCreate first runs CheckUserExistenceSource, stores its result and then runs
 * OtpRealtorSlugUpdater on the UI thread; errors from that check go to showError. Tapping send
 * picks a brokerage slug, shows the secondary progress dialog and passes the request's success,
 * error and completion to three handlers, each built with this activity.
 */
package com.melnerex.zalvarix.presentation.password.enter_otp

import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.zalvarix.realtyonegroup.R
import com.melnerex.zalvarix.common.AppApplication
import com.melnerex.zalvarix.model.CheckUserExistanceResponse
import app.base.AppUtils
import app.base.BaseActivity
import app.dialog.showIconDialogWithCancel
import app.login.password.CheckUserExistenceSource
import app.login.password.RequestEmailOtpSource
import app.login.password.ValidationStore
import app.otp.EmailOtpCompleteRunnable
import app.otp.EmailOtpErrorConsumer
import app.otp.EmailOtpSuccessConsumer
import app.otp.OtpRealtorSlugUpdater
import app.network.AppConstants
import com.melnerex.zalvarix.model.requestEmailOTP.RequestEmailOTPResponse
import io.reactivex.Observable
import unnamed.DialogDismissAlertListener

class EmailOTPActivity : BaseActivity(), View.OnClickListener, BaseActivity.ErrorListener {


    lateinit var enterPasswordViewModel: ValidationStore
    /**
     * Empty means no stored address. onClick then sends the field text instead, so a stored
     * address always wins over typed text.
     */
    var email: String = ""

    /**
     * Assigned only inside the existence-check onNext callback. Reading it before that callback
     * has run throws UninitializedPropertyAccessException.
     */
    lateinit var checkUserExistanceResponse: CheckUserExistanceResponse
    lateinit var requestEmailOTPResponse: RequestEmailOTPResponse
    var savedPassword: String? = null

    /**
     * The stroke of this drawable is set in three places: grey at start, navy on focus and grey on
     * blur. Each stroke is 4 px wide.
     */
    lateinit var backgroundGradient: GradientDrawable

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_email_otpactivity)

        enterPasswordViewModel = ValidationStore(this)

        // The cast requires the layout to give rl_email a GradientDrawable background. Any other
        // drawable throws ClassCastException here.
        backgroundGradient = findViewById<RelativeLayout>(R.id.rl_email).background as GradientDrawable
        backgroundGradient.setStroke(4, ContextCompat.getColor(this, R.color.color_ed_border_grey))

        val tl_email = findViewById<TextInputLayout>(R.id.tl_email)
        tl_email.setHintTextAppearance(R.style.text_in_layout_hint_Style)

        val btnSendOTP = findViewById<TextView>(R.id.btnSendOTP)
        btnSendOTP.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.navy_blue)))

        // A missing key gives the empty default, which leaves the field editable.
        email = AppApplication.sharedPref.getString("emailid", "")!!

        if (!TextUtils.isEmpty(email)) {
            findViewById<TextInputEditText>(R.id.edEmailAddress).setText(email)
            findViewById<TextInputEditText>(R.id.edEmailAddress).setEnabled(false)
        }
        var sessionToken = AppUtils.sessionToken
        // The check runs only when there is no session token; null and empty both count as no
        // token.
        if (sessionToken == null || TextUtils.isEmpty(sessionToken)){
            try {
                // The arguments to subscribe are onNext, onError, onComplete and onSubscribe in
                // that order. The onSubscribe block ignores the Disposable it receives.
                Observable.create(CheckUserExistenceSource).subscribe( { t: Any ->
                    checkUserExistanceResponse = t as CheckUserExistanceResponse
                    // runOnUiThread runs the updater at once if this is the main thread, and posts
                    // it to the main thread otherwise.
                    runOnUiThread(OtpRealtorSlugUpdater(this))
                }, { error ->
                    Log.e("RelocateHub", "getTripsFromLocalDB : ${error.message}")
                    showError(this, error)
                }, { }) {}
            } catch (e: Exception) {Log.e("RelocateHub", "getTripsFromLocalDB ${e.message}")}
        }

        findViewById<TextInputEditText>(R.id.edEmailAddress).setOnFocusChangeListener(object : View.OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                if (hasFocus) {
                    // Only the stroke is reset on blur; the hint colour stays navy after the first
                    // focus.
                    findViewById<TextInputLayout>(R.id.tl_email).setHintTextColor(ColorStateList.valueOf(ContextCompat.getColor(this@EmailOTPActivity, R.color.navy_blue)))
                    backgroundGradient.setStroke(4, ContextCompat.getColor(this@EmailOTPActivity, R.color.navy_blue))
                } else {
                    backgroundGradient.setStroke(4, ContextCompat.getColor(this@EmailOTPActivity, R.color.color_ed_border_grey))
                }
            }

        })

        // Both clicks are sent to onClick, which tells them apart by view id.
        findViewById<ImageView>(R.id.actToolbarBackIcon).setOnClickListener(this)
        findViewById<TextView>(R.id.btnSendOTP).setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.actToolbarBackIcon -> {
                onBackPressed()
            }
            R.id.btnSendOTP -> {
                try {
                    var slug : String

                    // These builds take the brokerage slug from the stored preferences
                    slug = if (resources.getString(R.string.app_name).equals("Maple Point")
                        || resources.getString(R.string.app_name).equals("Northwind Homes")
                        || resources.getString(R.string.app_name).equals("Harbor Lane Living")
                    ) {
                        // For the three listed app names, the stored slug is also written into
                        // AppConstants.C21_BROKERAGE_SLUG, so later readers of the constant see
                        // it. Every other app name uses the constant unchanged.
                        AppConstants.C21_BROKERAGE_SLUG =
                            AppApplication.sharedPref.getString("c21_brokerage_slug", "")!!
                        AppApplication.sharedPref.getString("c21_brokerage_slug", "")!!
                    } else {
                        AppConstants.C21_BROKERAGE_SLUG
                    }
                    // Shown before subscribing; this method never hides it itself.
                    showSecondaryProgressDialog()

                    val emailToSend = if (TextUtils.isEmpty(email)) findViewById<TextInputEditText>(R.id.edEmailAddress).text.toString() else email
                    Observable.create(RequestEmailOtpSource<Any>(emailToSend, slug)).subscribe(
                        EmailOtpSuccessConsumer(this),
                        EmailOtpErrorConsumer(this),
                        EmailOtpCompleteRunnable(this)
                    ) {}
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

        }
    }

    companion object {
        @JvmStatic
        fun showError(activity: EmailOTPActivity, it: Throwable) {
            try {
                // The activity is passed twice because it is both a BaseActivity and a
                // BaseActivity.ErrorListener.
                var msg = activity.handleError(it, activity, activity)
                // A null or empty message shows no dialog, so that error produces only the log
                // line in the caller.
                if (msg != null && !TextUtils.isEmpty(msg)) {
                    showIconDialogWithCancel(activity, "red", "Error", msg, "Ok", DialogDismissAlertListener.DISMISS_DIALOG, "No", DialogDismissAlertListener.NO_OP)
                }
            } catch (ex: Exception) {
                Log.e("RelocateHub", ex.message)
            }
        }
    }

}
