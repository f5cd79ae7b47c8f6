/*
 * Takes the emailed code and offers a resend. Any non-empty text in the code field enables the
 * submit button; submission goes to OtpSubmitClickListener, and results arrive through
 * OtpViewModel's subject at OtpVerifyConsumer. An OtpResendTimer built with 30000 and 1000 starts
 * in onCreate, and tapping tvCountDown resends. The address comes from the "email" extra, or from
 * the "emailid" preference when that extra is absent, and is shown masked. showError turns the
 * code field red with the message, and the next edit undoes the colours.
 */
package com.melnerex.zalvarix.presentation.password.enter_otp

import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import io.reactivex.Observable
import io.reactivex.internal.functions.Functions
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.zalvarix.realtyonegroup.R
import com.melnerex.zalvarix.common.AppApplication
import com.melnerex.zalvarix.presentation.category_detail.PlaceAutocompleteAdapter
import app.base.AppUtils
import app.base.BaseActivity
import app.network.AppConstants
import app.login.password.RequestEmailOtpSource
import app.login.password.ValidationStore
import app.otp.OtpCompleteRunnable
import app.otp.OtpErrorConsumer
import app.otp.OtpResendTimer
import app.otp.OtpSubmitClickListener
import app.otp.OtpVerifyConsumer
import app.otp.OtpViewModel
import app.otp.ResendCompleteAction
import app.otp.ResendErrorConsumer
import app.otp.ResendResponseConsumer
import app.otp.ResendStringConsumer
import app.profile.edit.ProfileRepository

class EnterOTPActivity : BaseActivity(), View.OnClickListener, BaseActivity.ErrorListener {

    /**
     * Each of these is filled from an intent extra of the same name only when that extra is
     * present; otherwise it keeps its null or empty default.
     */
    var place: PlaceAutocompleteAdapter.PlaceAutocomplete? = null
    var name: String = ""
    var address: String = ""
    var phone: String = ""
    /**
     * Both resend paths in onClick send this value, as resolved in onCreate.
     */
    var email: String = ""

    /**
     * Masked form of email used only in tvConfirmEmail. It stays empty when email is empty.
     */
    var staredEmail: String = ""

    /**
     * Used here only for checkEmailExists on the resend path.
     */
    lateinit var userEditProfileViewModel: ProfileRepository
    lateinit var enterPasswordViewModel: ValidationStore
    lateinit var otpViewModel: OtpViewModel
    lateinit var backgroundGradient: GradientDrawable

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_enter_otp)

        // Submit clicks go to this listener, not to onClick. The TextWatcher below controls
        // whether the button is enabled.
        findViewById<TextView>(R.id.btnSubmitOTP).setOnClickListener(OtpSubmitClickListener(this))

        val tl_verification_code = findViewById<TextInputLayout>(R.id.tl_verification_code)
        tl_verification_code.setHintTextAppearance(R.style.text_in_layout_hint_Style)
        /*
        * Setup the ViewModel
        * */

        userEditProfileViewModel = ProfileRepository(this)
        enterPasswordViewModel = ValidationStore(this)

        // Requires a GradientDrawable background on rl_email in this layout; any other drawable
        // throws ClassCastException.
        backgroundGradient = findViewById<RelativeLayout>(R.id.rl_email).background as GradientDrawable
        backgroundGradient.setStroke(4, ContextCompat.getColor(this, R.color.color_ed_border_grey))
        findViewById<TextView>(R.id.tvCountDown).setTextColor(ContextCompat.getColor(this, R.color.navy_blue))

        val btnSubmitOTP = findViewById<TextView>(R.id.btnSubmitOTP)
        btnSubmitOTP.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.navy_blue)))

        findViewById<TextInputEditText>(R.id.edEnterOTP).setOnFocusChangeListener(object : View.OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                if (hasFocus) {
                    findViewById<TextInputLayout>(R.id.tl_verification_code).setHintTextColor(ColorStateList.valueOf(ContextCompat.getColor(this@EnterOTPActivity, R.color.navy_blue)))
                    backgroundGradient.setStroke(4, ContextCompat.getColor(this@EnterOTPActivity, R.color.navy_blue))
                } else {
                    backgroundGradient.setStroke(4, ContextCompat.getColor(this@EnterOTPActivity, R.color.color_ed_border_grey))
                }
            }
        })

        findViewById<TextInputEditText>(R.id.edEnterOTP).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            // Every edit undoes the red error look set by showError. The text turns black and the
            // hint and stroke turn navy. Example: after an error, typing "1" restores these
            // colours and enables submit; deleting the last character disables submit and tints it
            // grey.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                findViewById<TextInputEditText>(R.id.edEnterOTP).setTextColor(ContextCompat.getColor(this@EnterOTPActivity, R.color.color_black))
                tl_verification_code.setHintTextColor(ColorStateList.valueOf(ContextCompat.getColor(this@EnterOTPActivity, R.color.navy_blue)))
                backgroundGradient.setStroke(4, ContextCompat.getColor(this@EnterOTPActivity, R.color.navy_blue))

                if (s != null && !TextUtils.isEmpty(s)) {
                    findViewById<TextView>(R.id.btnSubmitOTP).setEnabled(true)
                    findViewById<TextView>(R.id.btnSubmitOTP).setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(this@EnterOTPActivity, R.color.navy_blue)))
                } else {
                    findViewById<TextView>(R.id.btnSubmitOTP).setEnabled(false)
                    findViewById<TextView>(R.id.btnSubmitOTP).setBackgroundTintList(ColorStateList.valueOf(this@EnterOTPActivity.resources.getColor(R.color.color_textgrey)))
                }
            }

            override fun afterTextChanged(s: Editable?) {}

        })

        // Adding FLAG_FORCE_NOT_FULLSCREEN and clearing FLAG_FULLSCREEN keeps the status bar shown
        // on this screen.
        window.addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN)
        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)

        otpViewModel = OtpViewModel(this)
        // Functions.ON_ERROR_MISSING sends any error on the subject to RxJavaPlugins, wrapped as
        // OnErrorNotImplementedException. It never reaches a handler here.
        otpViewModel.subject.subscribe(OtpVerifyConsumer(this), Functions.ON_ERROR_MISSING, { }) {}

        // A new timer is created and started on each onCreate, so a recreated activity starts its
        // countdown again.
        val timer = OtpResendTimer(this, 30000, 1000)
        timer.start()

        findViewById<TextView>(R.id.tvCountDown).setOnClickListener(this)
        findViewById<ImageView>(R.id.actToolbarBackIcon).setOnClickListener(this)

         if (intent.hasExtra("location")) {
             // The cast is to a nullable type, so an extra whose value is null leaves place as
             // null.
             place = intent.getSerializableExtra("location") as PlaceAutocompleteAdapter.PlaceAutocomplete?
         }
         if (intent.hasExtra("name")) {
             name = intent.getStringExtra("name")!!
         }
         if (intent.hasExtra("address")) {
             address = intent.getStringExtra("address")!!
         }
         if (intent.hasExtra("phone")) {
             phone = intent.getStringExtra("phone")!!
         }
         if (intent.hasExtra("email")) {
            email = intent.getStringExtra("email")!!
        } else {
            // Used only when the extra is absent. A present but empty extra leaves email empty and
            // does not fall back here.
            email = AppApplication.sharedPref.getString("emailid", "")!!
        }

        if (!TextUtils.isEmpty(email)) {
            // maskEmail is called only for a non-empty address.
            staredEmail = AppUtils.maskEmail(email)
        }

        // getString(id, arg) already inserts staredEmail, so the outer String.format is given no
        // arguments.
        findViewById<TextView>(R.id.tvConfirmEmail).setText(String.format(getString(R.string.str_enter_otp, staredEmail)))
    }


    override fun onClick(v: View) {
        when (v.id) {
            R.id.actToolbarBackIcon -> {
                onBackPressed()
            }

            R.id.tvCountDown -> {
                // The extra is read again here rather than the email field. A non-empty "email"
                // extra resends through checkEmailExists. A missing or empty extra requests a new
                // code through RequestEmailOtpSource with the resolved email.
                if (!TextUtils.isEmpty(intent.getStringExtra("email"))) {
                    try {
                        showSecondaryProgressDialog()
                        // The result goes to ResendStringConsumer, errors to OtpErrorConsumer and
                        // completion to OtpCompleteRunnable. The empty block receives the
                        // Disposable.
                        userEditProfileViewModel.checkEmailExists(email).subscribe(ResendStringConsumer(this), OtpErrorConsumer(this), OtpCompleteRunnable(this)){}
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }else{
                    try {
                        var slug : String

                        // These builds take the brokerage slug from the stored preferences
                        slug = if (resources.getString(R.string.app_name).equals("Maple Point")
                            || resources.getString(R.string.app_name).equals("Northwind Homes")
                            || resources.getString(R.string.app_name).equals("Harbor Lane Living")
                        ) {
                            // Same rule as the send screen: the three listed app names copy the
                            // stored slug into the constant, and all other names use the constant
                            // unchanged.
                            AppConstants.C21_BROKERAGE_SLUG =
                                AppApplication.sharedPref.getString("c21_brokerage_slug", "")!!
                            AppApplication.sharedPref.getString("c21_brokerage_slug", "")!!
                        } else {
                            AppConstants.C21_BROKERAGE_SLUG
                        }
                        // Shown before subscribing; the Resend handlers below are built with this
                        // activity, and this method never hides the dialog itself.
                        showSecondaryProgressDialog()

                        Observable.create(RequestEmailOtpSource<Any>(email, slug)).subscribe(
                            ResendResponseConsumer(this),
                                ResendErrorConsumer(this),
                                ResendCompleteAction(this)
                        ){}
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    companion object {
        const val defaultCode = 0
        @JvmStatic
        fun showError(activity: EnterOTPActivity, it: Throwable) {
            try {
                var msg = activity.handleError(it, activity, activity)
                // A null or empty message returns early, so the field keeps its current colours
                // and no error is set.
                if (msg == null || msg.equals("")) return
                val edEnterOTP = activity.findViewById<TextInputEditText>(R.id.edEnterOTP)
                // The red stroke, red text and setError message stay until the next edit, when the
                // TextWatcher resets them.
                activity.backgroundGradient.setStroke(4, ContextCompat.getColor(activity, R.color.color_logout_red))
                edEnterOTP.setTextColor(activity.getColor(R.color.color_logout_red))
                edEnterOTP.setError(msg)
                edEnterOTP.requestFocus()
            } catch (ex: Exception) {
                Log.e("RelocateHub", ex.message ?: "")
            }
        }
    }

}
