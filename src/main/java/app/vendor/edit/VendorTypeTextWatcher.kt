/*
 * TextWatcher whose work is all in onTextChanged. It checks the watched field's new text together
 * with the edVendorType field, then sets the update button's enabled state and tint.
 */
package app.vendor.edit

import android.content.res.ColorStateList
import android.graphics.Color
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.melnerex.zalvarix.common.AppApplication
import com.melnerex.zalvarix.presentation.add_vendor.EditVendorActivity
import com.zalvarix.realtyonegroup.R

/**
 * Enables the update button only while the vendor name and the vendor type both hold text; it is
 * tinted with the primary colour when enabled and grey otherwise.
 */
class VendorTypeTextWatcher(val activity: EditVendorActivity) : TextWatcher {

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        val button = activity.findViewById<TextView>(R.id.btnUpdateVendor)
        // Both texts must be non-empty; whitespace alone counts as text.
        if (s != null && !TextUtils.isEmpty(s) &&
            !TextUtils.isEmpty(activity.findViewById<EditText>(R.id.edVendorType).text)) {
            val primaryColor = try {
                // primary_color is a colour string such as "#1E88E5". A missing or malformed value
                // makes parseColor throw, and the tint falls back to dark grey while the button is
                // still enabled.
                Color.parseColor(AppApplication.getSharedPref().getString("primary_color", ""))
            } catch (e: Exception) {
                e.printStackTrace()
                ContextCompat.getColor(activity, R.color.color_dark_grey)
            }
            button.backgroundTintList = ColorStateList.valueOf(primaryColor)
            button.isEnabled = true
        } else {
            // The disabled state always uses the grey text colour, whatever the primary colour is.
            button.isEnabled = false
            button.backgroundTintList =
                ColorStateList.valueOf(ContextCompat.getColor(activity, R.color.color_textgrey))
        }
    }

    /**
     * The interface requires this callback, but it does nothing; only onTextChanged reacts to
     * edits.
     */
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
    }
}
