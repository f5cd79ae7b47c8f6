/*
 * Handles the terms result list. It stores the first entry's terms URL in pendingEmail and its
 * privacy URL in pendingPhone, then posts TermsUpdateTask to the UI thread.
 */
package app.auth.user

import com.melnerex.zalvarix.model.get_terms_condition.GetTermsConditionResponse
import com.melnerex.zalvarix.presentation.login_or_signup.LoginorSignUpActivity
import io.reactivex.functions.Consumer

class TermsResponseListener(val activity: LoginorSignUpActivity) : Consumer<Any?> {
    override fun accept(obj: Any?) {
        val termsResponseList = obj as List<GetTermsConditionResponse>
        // An empty list keeps the earlier values but still hides the dialog.
        if (!termsResponseList.isEmpty()) {
            activity.pendingEmail = termsResponseList[0].termConditionUrls?.termConditionUrl.toString()
            activity.pendingPhone = termsResponseList[0].termConditionUrls?.xprivacyUrl.toString()
        }
        activity.runOnUiThread(TermsUpdateTask(this))
    }
}
