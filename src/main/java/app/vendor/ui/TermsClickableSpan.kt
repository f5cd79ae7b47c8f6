/*
 * Clickable span for the terms link text. A tap opens WebViewActivity with the activity's termsUrl
 * under the "termsandcondition" extra, and the span is drawn underlined.
 */
package app.vendor.ui

import android.content.Context
import android.content.Intent
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.ClickableSpan
import android.view.View
import com.melnerex.zalvarix.presentation.vendor_list.HomeAdvisorDesclaimerActivity
import com.melnerex.zalvarix.presentation.web_view.WebViewActivity

class TermsClickableSpan(private val activity: HomeAdvisorDesclaimerActivity, private val context: Context) : ClickableSpan() {
    override fun onClick(s: View) {
        // When termsUrl is null or empty the tap does nothing, so no web view opens without a URL.
        if (!TextUtils.isEmpty(activity.termsUrl)) {
            val webViewIntent = Intent(context, WebViewActivity::class.java)
            webViewIntent.putExtra("termsandcondition", activity.termsUrl)
            activity.startActivity(webViewIntent)
        }
    }

    override fun updateDrawState(ds: TextPaint) {
        // The superclass first applies the default link styling, and the underline is then set on
        // top of it.
        super.updateDrawState(ds)
        ds.isUnderlineText = true
    }
}
