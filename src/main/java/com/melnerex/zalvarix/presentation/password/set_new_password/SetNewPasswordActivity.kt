/*
 * Collects a new password and its confirmation. When the submit button is tapped it checks them in
 * a fixed order and pushes one result per tap into PasswordValidator's validations stream, which
 * the ValidationConsumer subscribed in onCreate handles. The two input boxes keep their border
 * state in backgroundGradient and backgroundGradient1. The text watchers and FocusListener
 * recolour the strokes of these GradientDrawable backgrounds. The eye icon switches plain-text
 * display for the first field only. onCreate must finish before any listener fires, because the
 * listeners read the lateinit gradients.
 */
package com.melnerex.zalvarix.presentation.password.set_new_password

import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.base.BaseActivity
import app.password.setnew.PasswordValidator
import app.password.setnew.ValidationConsumer
import app.main.core.widget.PasswordTransformation
import app.support.common.util.DataBindingHelper
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.zalvarix.realtyonegroup.R

class SetNewPasswordActivity : BaseActivity(), View.OnClickListener, BaseActivity.ErrorListener {

    /**
     * True while edEnterNewPassword shows plain text; it changes only when the field is non-empty
     * at the time of the tap.
     */
    var passwordVisible: Boolean = false
    lateinit var setNewPasswordViewModel: PasswordValidator

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_set_new_password)
        setNewPasswordViewModel = PasswordValidator(this)
        // The subscription is made here, before the submit listener is attached, so results
        // emitted from onClick already have a consumer.
        setNewPasswordViewModel.validations.subscribe(ValidationConsumer(this))

        // Both fields start masked, but only the new-password field can be unmasked, through the
        // eye icon.
        findViewById<TextInputEditText>(R.id.edConfirmPassword).transformationMethod = PasswordTransformation()
        findViewById<TextInputEditText>(R.id.edEnterNewPassword).transformationMethod = PasswordTransformation()

        // Keep the status bar visible
        window.run {
            addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN)
            clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }
        // The cast requires the layout background of rl_password to be a GradientDrawable,
        // otherwise onCreate throws ClassCastException; the stroke width of 4 is in pixels.
        backgroundGradient = findViewById<RelativeLayout>(R.id.rl_password).background as GradientDrawable
        backgroundGradient.setStroke(4,ContextCompat.getColor(this,R.color.color_ed_border_grey))
        findViewById<TextInputLayout>(R.id.tl_password).setHintTextAppearance(R.style.text_in_layout_hint_Style)

        findViewById<TextInputLayout>(R.id.tl_confirm_password).setHintTextAppearance(R.style.text_in_layout_hint_Style)
        backgroundGradient1 = findViewById<RelativeLayout>(R.id.rl_confirm_password).background as GradientDrawable
        backgroundGradient1.setStroke(4,ContextCompat.getColor(this,R.color.color_ed_border_grey))
        findViewById<TextView>(R.id.btnSubmit).backgroundTintList =
            ColorStateList.valueOf(ContextCompat.getColor(this, R.color.navy_blue))

        findViewById<TextInputEditText>(R.id.edEnterNewPassword).addTextChangedListener( object : TextWatcher{
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Any edit, deletions included, turns the text black and the hint and border navy;
                // only the border goes back to grey, when FocusListener sees focus leave.
                findViewById<TextInputEditText>(R.id.edEnterNewPassword).setTextColor(ContextCompat.getColor(this@SetNewPasswordActivity,R.color.color_black))
                findViewById<TextInputLayout>(R.id.tl_password).setHintTextColor(ColorStateList.valueOf(ContextCompat.getColor(this@SetNewPasswordActivity,R.color.navy_blue)))
                getBackgroundGradient().setStroke(4,ContextCompat.getColor(this@SetNewPasswordActivity,R.color.navy_blue))
            }

        })

        findViewById<TextInputEditText>(R.id.edConfirmPassword).addTextChangedListener( object : TextWatcher{
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Same styling as the first watcher, but for the confirm field, whose border is
                // backgroundGradient1.
                findViewById<TextInputEditText>(R.id.edConfirmPassword).setTextColor(ContextCompat.getColor(this@SetNewPasswordActivity,R.color.color_black))
                findViewById<TextInputLayout>(R.id.tl_confirm_password).setHintTextColor(ColorStateList.valueOf(ContextCompat.getColor(this@SetNewPasswordActivity,R.color.navy_blue)))
                getBackgroundGradient1().setStroke(4,ContextCompat.getColor(this@SetNewPasswordActivity,R.color.navy_blue))
            }

        })

        // Index 0 selects the new-password box and 1 the confirm box; passing this as host lets
        // the nested listener reach the activity's gradients.
        findViewById<TextInputEditText>(R.id.edEnterNewPassword).onFocusChangeListener = FocusListener(0,this)
        findViewById<TextInputEditText>(R.id.edConfirmPassword).onFocusChangeListener = FocusListener(1,this)
        findViewById<ImageView>(R.id.actToolbarBackIcon).setOnClickListener(this)
        findViewById<TextView>(R.id.btnSubmit).setOnClickListener(this)
        findViewById<ImageView>(R.id.ivEye).setOnClickListener(this)
    }

    private lateinit var backgroundGradient: GradientDrawable

    /**
     * Public accessors let FocusListener, a nested class without access to the activity instance,
     * read the private lateinit fields through host.
     */
    fun getBackgroundGradient(): GradientDrawable {
        return backgroundGradient
    }

    private lateinit var backgroundGradient1: GradientDrawable

    fun getBackgroundGradient1(): GradientDrawable {
        return backgroundGradient1
    }

    /**
     * The listener casts host to SetNewPasswordActivity, so any other host type throws
     * ClassCastException when focus changes.
     */
    class FocusListener(val index: Int,val host:Any) : View.OnFocusChangeListener{

        override fun onFocusChange(v: View?, hasFocus: Boolean) {
            // Example: focus leaves the confirm field, so index is 1 and hasFocus is false, and
            // backgroundGradient1 gets a grey stroke while its hint stays navy; any index other
            // than 0 or 1 throws NullPointerException.
            when(index)
            {
                0 -> {
                    if (hasFocus) {
                        (host as SetNewPasswordActivity).findViewById<TextInputLayout>(R.id.tl_password).setHintTextColor(ColorStateList.valueOf(ContextCompat.getColor(
                                host, R.color.navy_blue)))
                        host.getBackgroundGradient().setStroke(4, ContextCompat.getColor(host, R.color.navy_blue))
                    } else {
                        (host as SetNewPasswordActivity).getBackgroundGradient().setStroke(4, ContextCompat.getColor(host, R.color.color_ed_border_grey))
                    }
                }
                1 -> {
                    if (hasFocus) {
                        (host as SetNewPasswordActivity).findViewById<TextInputLayout>(R.id.tl_confirm_password).setHintTextColor(ColorStateList.valueOf(ContextCompat.getColor(host, R.color.navy_blue)))
                        host.getBackgroundGradient1().setStroke(4,ContextCompat.getColor(host,R.color.navy_blue))
                    } else {
                        (host as SetNewPasswordActivity).getBackgroundGradient1().setStroke(4,ContextCompat.getColor(host,R.color.color_ed_border_grey))
                    }
                }
                else -> throw NullPointerException()
            }
        }
    }

    override fun onClick(v: View?) {
        // The view is force-unwrapped, so a call with a null view throws.
        when (v!!.id) {
            R.id.actToolbarBackIcon -> {
                onBackPressed()
            }
            R.id.btnSubmit -> {
                // Checks run in order and only the first failure is emitted: "abc"/"abc" passes
                // the empty and match checks, then fails the length check; "abcdefgh"/"abcdefgx"
                // reports a mismatch, so length is never checked.
                val newPassword: String = findViewById<TextInputEditText>(R.id.edEnterNewPassword).text.toString()
                val confirmPassword: String = findViewById<TextInputEditText>(R.id.edConfirmPassword).text.toString()
                if (newPassword.isEmpty()) {
                    setNewPasswordViewModel.validations.onNext(
                        PasswordValidator.ValidationResult(
                            setNewPasswordViewModel.codeNewPassword,
                            DataBindingHelper.getCheckedString(R.string.empty_password,
                                "AppApplication.instance.\u2026(R.string.empty_password)")
                        )
                    )
                } else if (confirmPassword.isEmpty()) {
                    setNewPasswordViewModel.validations.onNext(
                        PasswordValidator.ValidationResult(
                            setNewPasswordViewModel.codeConfirmPassword,
                            DataBindingHelper.getCheckedString(R.string.empty_confirm_password,
                                "AppApplication.instance.\u2026g.empty_confirm_password)")
                        )
                    )
                } else if (newPassword != confirmPassword) {
                    setNewPasswordViewModel.validations.onNext(
                        PasswordValidator.ValidationResult(
                            setNewPasswordViewModel.codeConfirmMismatch,
                            DataBindingHelper.getCheckedString(R.string.str_password_not_match,
                                "AppApplication.instance.\u2026g.str_password_not_match)")
                        )
                    )
                } else if (newPassword.length < 8) {
                    setNewPasswordViewModel.validations.onNext(
                        PasswordValidator.ValidationResult(
                            setNewPasswordViewModel.codeNewPasswordMismatch,
                            DataBindingHelper.getCheckedString(R.string.str_password_min_length,
                                "AppApplication.instance.\u2026.str_password_min_length)")
                        )
                    )
                } else {
                    // A code of 0 marks success; this branch only emits the result, and whatever
                    // follows is left to the consumer.
                    setNewPasswordViewModel.validations.onNext(
                        PasswordValidator.ValidationResult(
                            0,
                            DataBindingHelper.getCheckedString(R.string.correct_credential,
                                "AppApplication.instance.\u2026tring.correct_credential)")
                        )
                    )
                }
            }
            R.id.ivEye -> {
                // An empty field leaves the icon, the flag and the masking unchanged, so a tap
                // then does nothing.
                if (passwordVisible)
                {
                    if (findViewById<TextInputEditText>(R.id.edEnterNewPassword).text != null && !TextUtils.isEmpty(findViewById<TextInputEditText>(R.id.edEnterNewPassword).text))
                    {
                        passwordVisible = false
                        findViewById<TextInputEditText>(R.id.edEnterNewPassword).transformationMethod = PasswordTransformation()
                        findViewById<ImageView>(R.id.ivEye).setImageDrawable(ContextCompat.getDrawable(this,R.drawable.ic_eye_close))
                        // Setting the transformation method redraws the text and can move the
                        // cursor, so this puts the cursor back at the end.
                        findViewById<TextInputEditText>(R.id.edEnterNewPassword).setSelection(findViewById<TextInputEditText>(R.id.edEnterNewPassword).length())
                    }
                } else {
                    if (findViewById<TextInputEditText>(R.id.edEnterNewPassword).text != null && !TextUtils.isEmpty(findViewById<TextInputEditText>(R.id.edEnterNewPassword).text))
                    {
                        findViewById<ImageView>(R.id.ivEye).setImageDrawable(ContextCompat.getDrawable(this,R.drawable.ic_eye))
                        passwordVisible = true
                        // A null transformation method shows the raw characters.
                        findViewById<TextInputEditText>(R.id.edEnterNewPassword).transformationMethod = null
                        findViewById<TextInputEditText>(R.id.edEnterNewPassword).setSelection(findViewById<TextInputEditText>(R.id.edEnterNewPassword).length())
                    }
                }
            }
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
