/*
 * Enables the add-vendor button only while both the watched text and the vendor type field hold
 * text, and recolours the button to match. When it is enabled, the button is tinted with the
 * colour stored under primary_color in the app's shared preferences. When it is disabled, it is
 * tinted with the text-grey colour resource. Only onTextChanged does work; the other two callbacks
 * are empty.
 */
package app.vendor.add

import android.content.res.ColorStateList
import android.graphics.Color
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.zalvarix.realtyonegroup.R
import com.melnerex.zalvarix.common.AppApplication
import com.melnerex.zalvarix.presentation.add_vendor.add_vendor_detail.AddVendorDetailsActivity

class AddVendorTextWatcher(val activity: AddVendorDetailsActivity) : TextWatcher
{
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int)
    {

        // A null or empty value here leads to the same disabled state as an empty vendor type
        // field below, so the button turns on only when both fields have text.
        if (s != null && !TextUtils.isEmpty(s))
        {
            if (!TextUtils.isEmpty(activity.findViewById<EditText>(R.id.edVendorType).text))
            {
                // The preference is read on every text change, so a colour stored elsewhere takes
                // effect the next time this field changes.
                val strColor = AppApplication.getSharedPref().getString("primary_color", "")!!
                // Fall back to dark grey when the stored colour cannot be parsed
                val primaryColor = try
                {
                    Color.parseColor(strColor)
                } catch (e: Exception)
                {
                    e.printStackTrace()
                    ContextCompat.getColor(activity, R.color.color_dark_grey)
                }
                activity.findViewById<TextView>(R.id.btnAddVendor).backgroundTintList = ColorStateList.valueOf(primaryColor)
                activity.findViewById<TextView>(R.id.btnAddVendor).isEnabled = true
            } else
            {
                activity.findViewById<TextView>(R.id.btnAddVendor).isEnabled = false
                activity.findViewById<TextView>(R.id.btnAddVendor).backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(activity, R.color.color_textgrey))
            }
        } else
        {
            activity.findViewById<TextView>(R.id.btnAddVendor).isEnabled = false
            activity.findViewById<TextView>(R.id.btnAddVendor).backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(activity, R.color.color_textgrey))
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int)
    {
    }

    override fun afterTextChanged(s: Editable?)
    {
    }

}
