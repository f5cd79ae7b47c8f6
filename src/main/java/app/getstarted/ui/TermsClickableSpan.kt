/*
 * Underlined clickable span that opens the terms URL in WebViewActivity under the
 * "termsandcondition" extra, reading the URL from the activity's strColorValue when clicked.
 */
package app.getstarted.ui

import android.content.Context
import android.content.Intent
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.ClickableSpan
import android.view.View
import com.melnerex.zalvarix.presentation.home.getStarted.GetStartedActivity
import com.melnerex.zalvarix.presentation.web_view.WebViewActivity

class TermsClickableSpan(private val activity:GetStartedActivity, private val context: Context) : ClickableSpan() {
    override fun onClick(widget: View) {
        // A null or empty strColorValue makes the click do nothing, for example when the terms
        // list came back empty.
        if (!TextUtils.isEmpty(activity.strColorValue)) {
            val intent = Intent(context, WebViewActivity::class.java)
            intent.putExtra("termsandcondition", activity.strColorValue)
            activity.startActivity(intent)
            }
    }
    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.isUnderlineText = true
    }
}
