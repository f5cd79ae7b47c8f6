/*
 * Keeps the phone field in XXX-XXX-XXXX form while the user types. afterTextChanged takes out the
 * digits and rewrites the whole field with dashes in place. beforeTextChanged handles a
 * single-character deletion that lands on a dash. Both detach this watcher before calling setText
 * and reattach it afterwards, so their own edits do not fire the callbacks again and loop.
 */
package app.vendor.add

import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.widget.EditText
import com.zalvarix.api.CollectionUtils
import com.zalvarix.realtyonegroup.R
import com.melnerex.zalvarix.presentation.add_vendor.add_vendor_detail.AddVendorDetailsActivity

class PhoneNumberTextWatcher(val activity: AddVendorDetailsActivity) : TextWatcher
{
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int)
    {
        Log.e("ZalvaRix", "BeforeTextChangedCalled:" + s + ":;start::" + start + "::count::" + count + "::after::" + after + "::EndWith::" + s.toString().contains('-'))
        // Deleting the dash at index 3 or 7 of XXX-XXX-XXXX also removes the digit before it, so
        // the dash is not simply added back.
        if (s.toString().contains('-') && (start == 7 || start == 3) && count == 1 && after == 0)
        {
            activity.findViewById<EditText>(R.id.edEnterPhone).removeTextChangedListener(this)
            Log.e("ZalvaRix", "Dropping Last 2")
            Log.e("ZalvaRix", "Dropped Last 2::" + activity.findViewById<EditText>(R.id.edEnterPhone).text)
            // removeRange(start - 1, start + 1) drops the dash and the character before it; for
            // example "123-456" with start 3 becomes "12456".
            activity.findViewById<EditText>(R.id.edEnterPhone).setText(s.toString().removeRange(start - 1, start + 1))
            // Moves the caret to the edit position, since setText would otherwise reset it.
            activity.findViewById<EditText>(R.id.edEnterPhone).setSelection(start - 1)

            Log.e("ZalvaRix", "Dropped Last 2::" + activity.findViewById<EditText>(R.id.edEnterPhone).text)
            activity.findViewById<EditText>(R.id.edEnterPhone).addTextChangedListener(this)


        }
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int)
    {
        Log.e("ZalvaRix", "onTextChangedCalled:" + s)

    }

    override fun afterTextChanged(s: Editable)
    {
        Log.e("ZalvaRix", "afterTextChangedCalled:" + s)
        val actual = StringBuilder()
        val mask = StringBuilder()
        // Reads the field itself rather than s and keeps only the digits, so dashes or any other
        // typed characters are discarded before the mask is rebuilt.
        val phone = activity.findViewById<EditText>(R.id.edEnterPhone).text.toString().toCharArray()

        for (ch in phone)
        {
            if (Character.isDigit(ch))
            {
                actual.append(ch)
            }
        }

        // Formats the digits as XXX-XXX-XXXX
        if (actual.toString().length >= 3)
        {
            // With fewer than 3 digits the field is left exactly as typed. Digits past the tenth
            // are dropped, and a dash follows the third and the sixth digit, so "1234567" becomes
            // "123-456-7", "123456" becomes "123-456-" and "123" becomes "123-".
            mask.append(actual.toString().substring(0, 3) + "-")
            if (actual.toString().length >= 6)
            {
                mask.append(actual.toString().substring(3, 6))
                if (actual.toString().length >= 10)
                {
                    mask.append("-" + actual.toString().substring(6, 10))
                } else
                {
                    mask.append("-" + actual.toString().substring(6))
                }
            } else
            {

                mask.append(actual.toString().substring(3))
            }
            activity.findViewById<EditText>(R.id.edEnterPhone).removeTextChangedListener(this)
            activity.findViewById<EditText>(R.id.edEnterPhone).setText(mask.toString())
            // Puts the caret after the last character, even when the edit was made in the middle
            // of the number.
            activity.findViewById<EditText>(R.id.edEnterPhone).setSelection(activity.findViewById<EditText>(R.id.edEnterPhone).text.toString().length)
            activity.findViewById<EditText>(R.id.edEnterPhone).addTextChangedListener(this)
        }
    }

}
