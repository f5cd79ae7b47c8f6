/*
 * Runs the password-entry screen for a user whose existence response arrives in the intent. It
 * shows the welcome name and the masked stored email, and restyles the password box and login
 * button as focus and content change. It also toggles whether the password is visible. When
 * AppUtils has no realtor slug, it fetches one through CheckUserExistenceSource and hands the
 * result to RealtorSlugUpdater on the main thread. Values from the ValidationStore's
 * validationSubject go to a LoginResultConsumer, and the store's disposables are released on back
 * press and in onDestroy.
 */
package com.melnerex.zalvarix.presentation.password

import android.annotation.SuppressLint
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
import android.widget.Toast
import androidx.core.content.ContextCompat
import app.base.AppUtils
import app.base.BaseActivity
import app.login.password.CheckUserExistenceSource
import app.login.password.FcmTokenListener
import app.login.password.LoginResultConsumer
import app.login.password.RealtorSlugUpdater
import app.login.password.ValidationStore
import app.splash.loader.SplashViewModel
import app.vendor.request.VendorRepository
import app.main.core.widget.PasswordTransformation
import io.reactivex.Observable
import io.reactivex.functions.Consumer
import io.reactivex.internal.functions.Functions
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.iid.FirebaseInstanceId
import com.zalvarix.realtyonegroup.R
import com.melnerex.zalvarix.common.AppApplication
import com.melnerex.zalvarix.model.CheckUserExistanceResponse
import com.melnerex.zalvarix.model.MoveAddressResponse.MoveAddressResponse
import com.melnerex.zalvarix.model.dravoLor.ProfileDetailsResponse
import com.melnerex.zalvarix.model.registrationForm.InsertRegistrationFormResponse
import unnamed.EnterPasswordClickListener
import java.util.ArrayList

class EnterPasswordActivity : BaseActivity(), BaseActivity.ErrorListener {

    /**
     * Assigned twice in onCreate; only the later instance is subscribed to and disposed.
     */
    lateinit var enterPasswordViewModel: ValidationStore
    lateinit var loadingHelper: VendorRepository
    /**
     * Holds AppUtils.realtorSlug when it is already non-empty at creation; otherwise it stays null
     * here.
     */
    var savedPassword: String? = null
    private lateinit var emailID: String
    /**
     * False while the password is masked; it flips after each eye click.
     */
    private var passwordVisible: Boolean = false
    /**
     * Stays empty when no "emailid" is stored, so the description is formatted with an empty
     * string.
     */
    private var maskedEmail: String = ""
    private lateinit var userType: String

    lateinit var backgroundGradient: GradientDrawable

    lateinit var splashViewModel: SplashViewModel
    lateinit var checkUserExistanceResponse: CheckUserExistanceResponse
    lateinit var profileDetailsResponse: ProfileDetailsResponse
    lateinit var insertRegistrationFormResponse: InsertRegistrationFormResponse

    lateinit var getMoveAddressResponse: ArrayList<MoveAddressResponse>

    companion object {
        // Passed to the login button's listener, while the request-password button gets 1; this
        // flag is the only argument that differs between the two.
        const val initialFlag = 0

        // Asks Firebase for the instance ID asynchronously; FcmTokenListener receives the
        // completed task along with the activity and email.
        @JvmStatic
        fun requestFirebaseToken(it: EnterPasswordActivity, emailId: String) {
            FirebaseInstanceId.getInstance().instanceId
                .addOnCompleteListener(FcmTokenListener(it, emailId))
        }

        @JvmStatic
        fun showError(activity: EnterPasswordActivity, it: Throwable) {
            try {
                val handleError = activity.handleError(it, activity, activity)
                if (handleError != null && !TextUtils.isEmpty(handleError)) {
                    Toast.makeText(activity, handleError, Toast.LENGTH_SHORT).show()
                }
            } catch (e: Exception) {
                Log.e("HomeShift", e.message.toString())
            }
        }

    }


    override fun onBackPressed() {
        // The superclass call comes first, then the store's disposables are released.
        super.onBackPressed()
        enterPasswordViewModel.disposables.dispose()
    }

    @SuppressLint("CheckResult")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_enter_password)
        findViewById<TextView>(R.id.btnLogin).setOnClickListener(
            EnterPasswordClickListener(
                initialFlag,
                this
            )
        )
        findViewById<TextView>(R.id.btnRequestPassword).setOnClickListener(
            EnterPasswordClickListener(
                1,
                this
            )
        )

        // The next step reads this field, so the extra is required.
        if (intent != null && intent.hasExtra("intent_is_user_exist")) {
            checkUserExistanceResponse =
                intent.getSerializableExtra("intent_is_user_exist") as CheckUserExistanceResponse
        }
        // The welcome name is shown only for a non-empty first_name; otherwise the view keeps its
        // layout visibility.
        if (checkUserExistanceResponse.first_name != null && !TextUtils.isEmpty(checkUserExistanceResponse.first_name)) {
            findViewById<TextView>(R.id.tvWelcomeUserName).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvWelcomeUserName).text =
                checkUserExistanceResponse.first_name
        }


        loadingHelper = VendorRepository()

        // Forcing not-fullscreen and clearing the fullscreen flag keeps the status bar visible on
        // this screen.
        window.addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN)
        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)

        enterPasswordViewModel = ValidationStore(this)
        splashViewModel = SplashViewModel()

        userType = AppApplication.sharedPref.getString("usertype", "")!!

        // Written every time this screen is created.
        val editor = AppApplication.sharedPref.edit()
        editor.putString("is_app_installed_first_time", "installed")
        editor.apply()

        emailID = AppApplication.sharedPref.getString("emailid", "")!!
        if (!TextUtils.isEmpty(emailID))
            maskedEmail = AppUtils.maskEmail(emailID)

        findViewById<TextView>(R.id.tvEnterPasswordDesc).text =
            String.format(getString(R.string.str_use_password), maskedEmail)

        // Requires rl_password's background to be a GradientDrawable, or the cast throws; its
        // 4-pixel stroke starts grey and is recolored by the focus listener.
        backgroundGradient =
            findViewById<RelativeLayout>(R.id.rl_password).background as GradientDrawable
        backgroundGradient.setStroke(
            4,
            ContextCompat.getColor(
                this,
                R.color.color_ed_border_grey
            )
        )

        findViewById<TextInputEditText>(R.id.tePassword).addTextChangedListener(object :
            TextWatcher {
            override fun afterTextChanged(p0: Editable?) {

            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                // The login button is enabled at full opacity only while the field has text; empty
                // text dims it to 0.6 and disables it, and both cases keep the navy tint.
                if (p0 != null && !TextUtils.isEmpty(p0)) {
                    findViewById<TextView>(R.id.btnLogin).alpha = 1F
                    findViewById<TextView>(R.id.btnLogin).backgroundTintList =
                        ColorStateList.valueOf(ContextCompat.getColor(this@EnterPasswordActivity, R.color.navy_blue))
                    findViewById<TextView>(R.id.btnLogin).isEnabled = true
                } else {
                    findViewById<TextView>(R.id.btnLogin).backgroundTintList =
                        ColorStateList.valueOf(ContextCompat.getColor(this@EnterPasswordActivity, R.color.navy_blue))
                    findViewById<TextView>(R.id.btnLogin).alpha = 0.6F
                    findViewById<TextView>(R.id.btnLogin).isEnabled = false
                }
            }
        })

        findViewById<TextInputLayout>(R.id.tl_password).setHintTextAppearance(R.style.text_in_layout_hint_Style)

        findViewById<TextView>(R.id.tvWelcomeUserName).setTextColor(
            ContextCompat.getColor(
                this,
                R.color.navy_blue
            )
        )

        findViewById<TextInputEditText>(R.id.tePassword).onFocusChangeListener =
            object : View.OnFocusChangeListener {
                override fun onFocusChange(p0: View?, p1: Boolean) {
                    // Gaining focus turns the hint and the 4-pixel border navy; losing focus
                    // returns only the border to grey, since the hint color is set only on focus.
                    if (p1) {
                        findViewById<TextInputLayout>(R.id.tl_password).setHintTextColor(
                            ColorStateList.valueOf(
                                ContextCompat.getColor(this@EnterPasswordActivity, R.color.navy_blue)
                            )
                        )
                        backgroundGradient.setStroke(
                            4,
                            ContextCompat.getColor(this@EnterPasswordActivity, R.color.navy_blue)
                        )
                    } else {
                        backgroundGradient.setStroke(
                            4,
                            ContextCompat.getColor(
                                this@EnterPasswordActivity,
                                R.color.color_ed_border_grey
                            )
                        )
                    }
                }
            }

        findViewById<ImageView>(R.id.ivEye).setOnClickListener {
            // The field starts masked by the transformation set near the end of onCreate. The
            // first click reveals the text and shows ic_eye, and the second masks it again with
            // ic_eye_close.
            if (passwordVisible) {
                findViewById<TextInputEditText>(R.id.tePassword).transformationMethod =
                    PasswordTransformation()
                findViewById<ImageView>(R.id.ivEye).setImageDrawable(getDrawable(R.drawable.ic_eye_close))
                // Puts the cursor back at the end of the text after the transformation changes.
                findViewById<TextInputEditText>(R.id.tePassword).setSelection(findViewById<TextInputEditText>(R.id.tePassword).length())
            } else {
                findViewById<ImageView>(R.id.ivEye).setImageDrawable(getDrawable(R.drawable.ic_eye))
                findViewById<TextInputEditText>(R.id.tePassword).transformationMethod = null
                findViewById<TextInputEditText>(R.id.tePassword).setSelection(findViewById<TextInputEditText>(R.id.tePassword).length())
            }
            passwordVisible = !passwordVisible
        }
        findViewById<TextView>(R.id.btnLogin).backgroundTintList = ColorStateList.valueOf(
            ContextCompat.getColor(
                this,
                R.color.navy_blue
            )
        )
        findViewById<TextView>(R.id.btnRequestPassword).setTextColor(
            ContextCompat.getColor(
                this,
                R.color.navy_blue
            )
        )

        // With no stored realtor slug, the slug is fetched through CheckUserExistenceSource;
        // otherwise the existing slug is copied into savedPassword.
        if (AppUtils.realtorSlug == null || TextUtils.isEmpty(AppUtils.realtorSlug)) {
            try {
                Observable.create(CheckUserExistenceSource)
                    .subscribe(Consumer<CheckUserExistanceResponse> { checkUserExistanceModel ->
                        checkUserExistanceResponse = checkUserExistanceModel
                        // The new response replaces the one taken from the intent. runOnUiThread
                        // runs RealtorSlugUpdater at once when already on the main thread and
                        // posts it otherwise.
                        runOnUiThread(RealtorSlugUpdater(this))
                    },
                        Consumer<Throwable> {
                            Log.e("HomeShift", "getTripsFromLocalDB : ${it.message}")
                            // Errors are logged and passed to showError, which toasts only a
                            // non-empty message.
                            showError(this, it)
                        },
                        Functions.EMPTY_ACTION,
                        Functions.emptyConsumer()
                    )
            } catch (e: Exception) {
                // Catches only exceptions thrown while creating or subscribing, not errors
                // delivered to the error consumer above.
                Log.e("HomeShift", "getTripsFromLocalDB ${e.message}")
            }
        } else savedPassword = AppUtils.realtorSlug

        findViewById<TextInputEditText>(R.id.tePassword).transformationMethod = PasswordTransformation()
        // Replaces the store created earlier in onCreate, so the subscription below and the
        // dispose calls in onBackPressed and onDestroy all act on this instance.
        enterPasswordViewModel = ValidationStore(this)
        // Each value emitted by validationSubject goes to a LoginResultConsumer holding this
        // activity.
        enterPasswordViewModel.validationSubject.subscribe(LoginResultConsumer(this))
    }

    override fun onDestroy() {
        // Disposed before the superclass teardown runs.
        enterPasswordViewModel.disposables.dispose()
        super.onDestroy()
    }
}
