/*
 * Recolours one of three edit-profile fields when it gains or loses focus, with `fieldIndex`
 * choosing the field. On focus, the field's hint text and its 4-pixel border take the colour
 * parsed from the "primary_color" preference. On blur, only the border goes back to grey, so the
 * hint keeps the colour it had. The drawables it strokes are fields of `UserEditProfileActivity`
 * that `onCreate` assigns before attaching these listeners. Any index other than 0, 1 or 2 throws
 * a NullPointerException on the first focus change.
 */
package com.melnerex.zalvarix.presentation.user_edit_profile

import android.content.res.ColorStateList
import android.view.View
import androidx.core.content.ContextCompat
import app.base.AppUtils.parseColorOrDefault as getColorFromString
import app.dialog.getStringPreference
import com.zalvarix.realtyonegroup.R
import kotlinx.android.synthetic.main.activity_user_edit_profile.*

class FieldFocusListener(val fieldIndex: Int, val activity: UserEditProfileActivity) :
    View.OnFocusChangeListener {
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        // Index 0 is the name field, 1 the e-mail field and 2 the phone field, matching the order
        // in which `onCreate` creates these listeners.
        when (this.fieldIndex) {
            0 -> {
                // The preference is read on every focus change, so a changed "primary_color" shows
                // on the next focus.
                if (hasFocus) {
                    this.activity.tl_first_name1
                        .setHintTextColor(ColorStateList.valueOf(getColorFromString(getStringPreference("primary_color", ""))))
                    this.activity.backgroundGradient.setStroke(4, getColorFromString(getStringPreference("primary_color", "")))
                } else {
                    // Only the border is reset here; the hint colour set on focus stays as it was.
                    this.activity.backgroundGradient.setStroke(
                        4,
                        ContextCompat.getColor(this.activity, R.color.color_ed_border_grey)
                    )
                }
            }
            1 -> {
                if (hasFocus) {
                    this.activity.tl_email_id
                        .setHintTextColor(ColorStateList.valueOf(getColorFromString(getStringPreference("primary_color", ""))))
                    this.activity.backgroundGradient1.setStroke(4, getColorFromString(getStringPreference("primary_color", "")))
                } else {
                    this.activity.backgroundGradient1.setStroke(
                        4,
                        ContextCompat.getColor(this.activity, R.color.color_ed_border_grey)
                    )
                }
            }
            2 -> {
                if (hasFocus) {
                    this.activity.tl_phone_number
                        .setHintTextColor(ColorStateList.valueOf(getColorFromString(getStringPreference("primary_color", ""))))
                    this.activity.backgroundGradient2.setStroke(4, getColorFromString(getStringPreference("primary_color", "")))
                } else {
                    this.activity.backgroundGradient2.setStroke(
                        4,
                        ContextCompat.getColor(this.activity, R.color.color_ed_border_grey)
                    )
                }
            }
            else -> throw NullPointerException()
        }
    }
}
