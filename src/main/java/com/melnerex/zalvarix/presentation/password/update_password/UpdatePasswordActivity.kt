package com.melnerex.zalvarix.presentation.password.update_password

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import app.base.BaseActivity
import app.password.update.UpdatePasswordClickListener
import app.password.update.UpdatePasswordRepository
import com.zalvarix.realtyonegroup.R
import com.melnerex.zalvarix.common.AppApplication
import kotlinx.android.synthetic.main.activity_update_password.*

class UpdatePasswordActivity : BaseActivity(), BaseActivity.ErrorListener {
    private lateinit var presenter: UpdatePasswordRepository
    private lateinit var subscription: j1.h
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_update_password)
        // The presenter is created before the click listener is attached, so a tap never reaches
        // an uninitialised presenter.
        presenter = UpdatePasswordRepository(this)
        setupToolbar()
        setupBackIcon()
        setTitleText(resources.getString(R.string.str_change_pswrd))
        btnChangePassword.setOnClickListener(
            UpdatePasswordClickListener(
                this
            )
        )
        // The button starts greyed out; the validity check below recolours it once all three
        // fields qualify.
        btnChangePassword.backgroundTintList = ColorStateList.valueOf(b1.h.c.a.b(this,
            R.color.color_textgrey))
        // A failure while wiring the text observers is only printed, leaving the button in its
        // initial grey state.
        try {
            observeFormValidity()
        }catch (e : Exception){
            e.printStackTrace()
        }
    }

    // Identity mappers that pass each field's text through unchanged into the combining function.
    private object InputTextMapper {
        val oldPasswordText = j1.j.e<CharSequence, CharSequence> { it }
        val newPasswordText = j1.j.e<CharSequence, CharSequence> { it }
        val emailText = j1.j.e<CharSequence, CharSequence> { it }

    }


    fun observeFormValidity() {
        // The combined stream emits only after each of the three fields has produced a value; the
        // subscription is kept so it stays reachable for the activity's lifetime.
        subscription = j1.a.d(
            f.f.a.d.a.P(edEnterOldPassword)
                .i(1)
                .h(InputTextMapper.oldPasswordText),
            f.f.a.d.a.P(edEnterNewPassword)
                .i(1)
                .h(InputTextMapper.newPasswordText),
            f.f.a.d.a.P(edEnterEmailUpdate)
                .i(1)
                .h(InputTextMapper.emailText),
            j1.j.g<CharSequence, CharSequence, CharSequence, Boolean> { oldPassword, newPassword, email ->
                if (oldPassword.toString().isNotEmpty() &&
                    newPassword.toString().isNotEmpty() && email.toString().isNotEmpty() &&
                    oldPassword.toString().length > 5 &&
                    newPassword.toString().length > 5 &&
                    email.toString().length > 5
                ) {
                    // Every field must be non-empty and longer than five characters, so a
                    // five-character entry still disables the button. Enabling also requires the
                    // stored colour to be applied first, falling back to dark grey when it cannot
                    // be parsed.
                    val colorCode = AppApplication.sharedPref.getString("primary_color", "")!!
                    // Falls back to dark grey when the stored colour can't be parsed
                    val primaryColor = try {
                        Color.parseColor(colorCode)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        b1.h.c.a.b(this, R.color.color_dark_grey)
                    }
                    btnChangePassword.backgroundTintList =
                        ColorStateList.valueOf(primaryColor)
                        btnChangePassword.isEnabled = true
                    true
                } else {
                    btnChangePassword.isEnabled = false
                    btnChangePassword.backgroundTintList =
                        ColorStateList.valueOf(b1.h.c.a.b(this, R.color.color_textgrey) )
                    false
                }
            }).j(j1.j.b<Boolean> {
                // The flag only drives the button state above; nothing else to do here
            })
    }
}
