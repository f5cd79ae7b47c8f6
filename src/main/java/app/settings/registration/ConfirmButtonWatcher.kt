/*
 * Text watcher that ties the bottom sheet's btnConfirm to the input. Non-empty text enables it in
 * the stored primary color, and empty text disables it in grey. Only onTextChanged reacts; the
 * other two callbacks are empty.
 */
package app.settings.registration

import android.graphics.Color
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.zalvarix.realtyonegroup.R
import com.melnerex.zalvarix.common.AppApplication
import com.melnerex.zalvarix.presentation.settings.SettingsDetailActivity

class ConfirmButtonWatcher(val activity: SettingsDetailActivity) : TextWatcher {
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        if (s != null && !TextUtils.isEmpty(s)) {
            activity.bottomView.findViewById<TextView>(R.id.btnConfirm).isEnabled = true
            val strColor = AppApplication.getSharedPref().getString("primary_color", "")!!
            activity.bottomView.findViewById<TextView>(R.id.btnConfirm).setBackgroundColor(
                try {
                    // If parseColor cannot read the stored value, it throws, and the button falls
                    // back to dark grey.
                    Color.parseColor(strColor)
                } catch (NullPointerException: Exception) {
                    NullPointerException.printStackTrace()
                    ContextCompat.getColor(activity, R.color.color_dark_grey)
                }

            )
        } else {
            // The disabled state uses a fixed grey instead of the stored color.
            activity.bottomView.findViewById<TextView>(R.id.btnConfirm).isEnabled = false
            activity.bottomView.findViewById<TextView>(R.id.btnConfirm).setBackgroundColor(activity.resources.getColor(R.color.color_textgrey))
        }
    }

    override fun afterTextChanged(s: Editable?) {
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }
}
