/*
 * Defines a clickable, underlined span that opens the web view with the privacy extra set to the
 * activity's pendingPhone value.
 */
package app.auth.user

import android.content.Context
import android.content.Intent
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.ClickableSpan
import android.view.View
import com.melnerex.zalvarix.presentation.login_or_signup.LoginorSignUpActivity
import com.melnerex.zalvarix.presentation.web_view.WebViewActivity

class PrivacySpan(val activity: LoginorSignUpActivity,val context:Context) : ClickableSpan() {
    override fun onClick(p0: View) {
        // When pendingPhone is null or empty, the click does nothing.
        if(!TextUtils.isEmpty(activity.pendingPhone)){

            val webViewIntent = Intent(context, WebViewActivity::class.java)
            webViewIntent.putExtra("privacyurl", activity.pendingPhone)
            activity.startActivity(webViewIntent)
        }


    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        // Turns the underline on after the default link styling has been applied.
        ds.isUnderlineText = true
    }
}
