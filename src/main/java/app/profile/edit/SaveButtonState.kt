/*
 * Decides from three text values whether the edit-profile save button can be used, and styles the
 * button to match. It is an RxJava 1 Func3 whose Boolean result mirrors the enabled state it sets.
 * Both branches tint the button with the stored primary_color, or with dark grey when that value
 * fails to parse. The branches differ only in alpha and the enabled flag.
 */
package app.profile.edit

import android.content.res.ColorStateList
import android.graphics.Color
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.zalvarix.realtyonegroup.R
import com.melnerex.zalvarix.common.AppApplication
import com.melnerex.zalvarix.presentation.user_edit_profile.UserEditProfileActivity
import rx.functions.Func3 as g

// Enables the save button only while all three watched fields are non-empty.
class SaveButtonState(val activity: UserEditProfileActivity) : g<CharSequence?, CharSequence?, CharSequence?, Boolean> {
    override fun call(first: CharSequence?, second: CharSequence?, third: CharSequence?): Boolean {
        // A null argument becomes "null" through toString, which has length 4, so it counts as
        // non-empty. Inputs ("a", "", "b") give false.
        val enabled = first.toString().length > 0 && second.toString().length > 0 && third.toString().length > 0
        if (enabled) {
            activity.findViewById<TextView>(R.id.btnSaveChanges).alpha = 1f
            val strColor = AppApplication.getSharedPref().getString("primary_color", "")!!
            activity.findViewById<TextView>(R.id.btnSaveChanges).backgroundTintList = ColorStateList.valueOf(try {
                // Color.parseColor throws IllegalArgumentException for unparseable input,
                // including the default "" returned when the key is absent.
                Color.parseColor(strColor)
            } catch (e: Exception) {
                e.printStackTrace()
                // Stored primary color is missing or malformed
                ContextCompat.getColor(activity, R.color.color_dark_grey)
            })
            activity.findViewById<TextView>(R.id.btnSaveChanges).setEnabled(true)
        } else {
            val strColor = AppApplication.getSharedPref().getString("primary_color", "")!!
            activity.findViewById<TextView>(R.id.btnSaveChanges).backgroundTintList = ColorStateList.valueOf(try {
                Color.parseColor(strColor)
            } catch (e: Exception) {
                e.printStackTrace()
                // Stored primary color is missing or malformed
                ContextCompat.getColor(activity, R.color.color_dark_grey)
            })
            // The tint is the same as in the enabled branch, so the disabled look comes only from
            // the half alpha.
            activity.findViewById<TextView>(R.id.btnSaveChanges).alpha = 0.5f
            activity.findViewById<TextView>(R.id.btnSaveChanges).setEnabled(false)
        }
        // The caller receives the same value that was just applied to the button.
        return enabled
    }
}
