package app.dialog

import android.text.InputFilter
import android.text.Spanned

/**
 * Accepts a number with at most digitsBeforeDot digits before the decimal point and
 * digitsAfterDot after it; any edit that would break that shape is refused.
 */
class DecimalDigitsFilter(private val digitsBeforeDot: Int, private val digitsAfterDot: Int) : InputFilter {
    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        val result = dest.substring(0, dstart) + source.subSequence(start, end) + dest.substring(dend)
        // The check runs on the text as it would be after the edit. null keeps the edit and ""
        // drops it. With (3,2), "12.3" and "." pass; "1234" and "1.234" are refused.
        return if (Regex("\\d{0,$digitsBeforeDot}(\\.\\d{0,$digitsAfterDot})?").matches(result)) null else ""
    }
}
