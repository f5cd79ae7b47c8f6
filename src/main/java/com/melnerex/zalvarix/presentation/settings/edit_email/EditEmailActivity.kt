/*
 * Shows a form for entering a new email address and keeps the send button's enabled state and tint
 * in step with whether the field holds any text. It prefills the field from the "edit_email_end"
 * preference and tints the button with the stored "primary_color". If no session token is held, it
 * starts a user-existence check whose result goes to CheckUserResponseConsumer and whose error
 * goes to EmailErrorConsumer. Clicks go to EmailSaveClickListener. The static handleError turns a
 * failure into a message, then does nothing, opens registration, or shows a toast.
 */
package com.melnerex.zalvarix.presentation.settings.edit_email

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.widget.Toast

import androidx.core.content.ContextCompat

import com.zalvarix.realtyonegroup.R
import com.melnerex.zalvarix.common.AppApplication
import com.melnerex.zalvarix.model.CheckUserExistanceResponse
import com.melnerex.zalvarix.model.registrationForm.InsertRegistrationFormResponse
import com.melnerex.zalvarix.presentation.registration_activity.RegistrationTabActivity

import app.settings.editemail.CheckUserResponseConsumer
import app.settings.editemail.EmailErrorConsumer
import app.settings.editemail.EmailSaveClickListener
import app.settings.editemail.EmailUpdateRepository
import app.splash.loader.SplashViewModel
import app.base.AppUtils
import app.base.BaseActivity

import kotlinx.android.synthetic.main.activity_edit_email.*

class EditEmailActivity : BaseActivity(), BaseActivity.ErrorListener {

    // Built in onCreate with this activity, so it must not be read before onCreate runs.
    lateinit var emailPresenter: EmailUpdateRepository
    // Lateinit and not assigned in this class; reading it before something assigns it throws
    // UninitializedPropertyAccessException.
    lateinit var insertRegistrationFormResponse:InsertRegistrationFormResponse
    lateinit var splashViewModel: SplashViewModel
    lateinit var checkUserExistanceResponse: CheckUserExistanceResponse

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_email)

        // Both objects are created before any subscription below uses them.
        emailPresenter = EmailUpdateRepository(this)
        splashViewModel = SplashViewModel()

        // Starts grey; the button is not disabled here, so a button enabled in the layout stays
        // clickable while grey.
        btnSendVerificationEmail.backgroundTintList = ColorStateList.valueOf(
            ContextCompat.getColor(this, R.color.color_textgrey)
        )

        // The "" default plus the non-null assertion gives a string, and an empty value skips the
        // prefill block.
        val edit_email_end = AppApplication.getSharedPref().getString("edit_email_end", "")!!
        if (!TextUtils.isEmpty(edit_email_end)) {
            // Reads the same key again, so it shows the same text as edit_email_end.
            edEnterEmailUpdate.setText(AppApplication.getSharedPref().getString("edit_email_end", "")!!)
            btnSendVerificationEmail.isEnabled = true
            var primary_color = AppApplication.getSharedPref().getString("primary_color", "")!!
            // "#1E88E5" parses to that color, while "1E88E5" without the '#' throws and falls back
            // to dark grey.
            try {
                btnSendVerificationEmail.backgroundTintList =
                    ColorStateList.valueOf(Color.parseColor(primary_color))
            } catch (e: Exception) {
                e.printStackTrace()
                btnSendVerificationEmail.backgroundTintList =
                    ColorStateList.valueOf(ContextCompat.getColor(this, R.color.color_dark_grey))
            }
        }

        // A null or empty token triggers the existence check; any other token skips it.
        if(AppUtils.sessionToken == null ||  TextUtils.isEmpty(AppUtils.sessionToken)) {
            // The catch only covers exceptions thrown while building or subscribing, because
            // errors raised later go to EmailErrorConsumer.
            try {
                splashViewModel.checkUserExistance().subscribe(
                    CheckUserResponseConsumer(this),
                    EmailErrorConsumer(this)
                )
            } catch (e: Exception) {
                Log.e("Relocator", "getTripsFromLocalDB ${e.message}")
            }
        }

        setupToolbar()
        setupBackIcon()
        val title: String = resources.getString(R.string.str_edit_email)
        setTitleText(title)

        btnSendVerificationEmail.setOnClickListener(EmailSaveClickListener(this))

        // Only onTextChanged acts, so the button state is recomputed on every edit, including
        // edits made by setText.
        edEnterEmailUpdate.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            // The color is read again on each change, so a changed preference shows up on the next
            // keystroke.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s != null && !TextUtils.isEmpty(s)) {
                    btnSendVerificationEmail.isEnabled = true
                    var primary_color = AppApplication.getSharedPref().getString("primary_color", "")!!
                    try {
                        btnSendVerificationEmail.backgroundTintList =
                            ColorStateList.valueOf(Color.parseColor(primary_color))
                    } catch (e: Exception) {
                        e.printStackTrace()
                        btnSendVerificationEmail.backgroundTintList =
                            ColorStateList.valueOf(
                                ContextCompat.getColor(
                                    this@EditEmailActivity,
                                    R.color.color_dark_grey
                                )
                            )
                    }
                } else {
                    // Clearing the field disables the button and restores the grey tint from the
                    // start of onCreate.
                    btnSendVerificationEmail.isEnabled = false
                    btnSendVerificationEmail.backgroundTintList = ColorStateList.valueOf(
                        ContextCompat.getColor(
                            this@EditEmailActivity,
                            R.color.color_textgrey
                        )
                    )
                }
            }

        })
    }

    companion object {
        /**
         * Exposed as a static method on the class so JVM callers can use it without an instance.
         */
        @JvmStatic
        fun handleError(activity: EditEmailActivity, throwable: Throwable) {
            try {
                // The activity fills the last two arguments; the returned text decides which
                // branch below runs.
                val msg: String? = activity.handleError(throwable, activity, activity)
                // A null or empty message shows nothing.
                if (msg == "" || msg == null) {
                } else if (msg == activity.resources.getString(R.string.err_not_exist_brokerage)) {
                    activity.startActivity(
                        Intent(
                            activity,
                            RegistrationTabActivity::class.java
                        )
                    )
                    // Applies a fade to the transition that was just started.
                    activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                } else {
                    Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show()
                }
            } catch (e: Exception) {
                Log.e("Relocator", e.message.toString())
            }
        }
    }
}
