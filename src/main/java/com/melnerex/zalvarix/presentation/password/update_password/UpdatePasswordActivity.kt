/*
 * Keeps the change-password button's look and enabled state in step with three text fields.
 * onCreate builds the presenter, toolbar, title and click listener and tints the button grey. It
 * then calls observeFormValidity, which joins the fields' text streams with combineLatest. Each
 * time any field changes, the latest three values are checked, and the button is either enabled
 * and tinted with the stored primary colour or disabled and greyed.
 */
package com.melnerex.zalvarix.presentation.password.update_password

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import androidx.core.content.ContextCompat
import com.jakewharton.rxbinding.widget.RxTextView
import rx.Subscription
import rx.functions.Action1
import rx.functions.Func1
import rx.functions.Func3
import app.base.BaseActivity
import app.password.update.UpdatePasswordClickListener
import app.password.update.UpdatePasswordRepository
import com.zalvarix.realtyonegroup.R
import com.melnerex.zalvarix.common.AppApplication
import kotlinx.android.synthetic.main.activity_update_password.*

class UpdatePasswordActivity : BaseActivity(), BaseActivity.ErrorListener {
    lateinit var presenter: UpdatePasswordRepository
    private lateinit var subscription: Subscription
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_update_password)
        presenter = UpdatePasswordRepository(this)
        setupToolbar()
        setupBackIcon()
        setTitleText(resources.getString(R.string.str_change_pswrd))
        btnChangePassword.setOnClickListener(
            UpdatePasswordClickListener(
                this
            )
        )
        // Starts grey so the button looks inactive until the validity check first passes.
        btnChangePassword.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(this,
            R.color.color_textgrey))
        // Guards only the building of the stream; anything thrown later inside the combiner
        // happens after this block has returned and is not caught here.
        try {
            observeFormValidity()
        }catch (e : Exception){
            e.printStackTrace()
        }
    }

    // Each mapper returns its text unchanged, so the mapped streams carry the raw field text.
    private object InputTextMapper {
        val oldPasswordText = Func1<CharSequence, CharSequence> { it }
        val newPasswordText = Func1<CharSequence, CharSequence> { it }
        val emailText = Func1<CharSequence, CharSequence> { it }

    }


    fun observeFormValidity() {
        // skip(1) drops the value textChanges emits on subscribe, and combineLatest waits for one
        // value from every stream, so nothing is checked until all three fields have been edited
        // at least once. Each field then needs at least six characters (length > 5): "abc12" fails
        // and "abc123" passes, so the isNotEmpty checks never change the result.
        subscription = rx.Observable.combineLatest(
            RxTextView.textChanges(edEnterOldPassword)
                .skip(1)
                .map(InputTextMapper.oldPasswordText),
            RxTextView.textChanges(edEnterNewPassword)
                .skip(1)
                .map(InputTextMapper.newPasswordText),
            RxTextView.textChanges(edEnterEmailUpdate)
                .skip(1)
                .map(InputTextMapper.emailText),
            Func3<CharSequence, CharSequence, CharSequence, Boolean> { oldPassword, newPassword, email ->
                if (oldPassword.toString().isNotEmpty() &&
                    newPassword.toString().isNotEmpty() && email.toString().isNotEmpty() &&
                    oldPassword.toString().length > 5 &&
                    newPassword.toString().length > 5 &&
                    email.toString().length > 5
                ) {
                    // The stored colour is read and parsed on every passing check; parseColor
                    // accepts forms such as #RRGGBB.
                    val colorCode = AppApplication.sharedPref.getString("primary_color", "")!!
                    // Falls back to dark grey when the stored colour can't be parsed
                    val primaryColor = try {
                        Color.parseColor(colorCode)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        ContextCompat.getColor(this, R.color.color_dark_grey)
                    }
                    btnChangePassword.backgroundTintList =
                        ColorStateList.valueOf(primaryColor)
                        btnChangePassword.isEnabled = true
                    true
                } else {
                    // Disables as well as greys, so a field cut back to five characters turns the
                    // button off again.
                    btnChangePassword.isEnabled = false
                    btnChangePassword.backgroundTintList =
                        ColorStateList.valueOf(ContextCompat.getColor(this, R.color.color_textgrey) )
                    false
                }
            }).subscribe(Action1<Boolean> {
                // The flag only drives the button state above; nothing else to do here
            })
    }
}
