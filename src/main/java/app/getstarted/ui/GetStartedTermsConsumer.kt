/*
 * Takes the terms list, copies the first entry's terms and privacy URLs onto the activity for the
 * clickable spans, then hides the progress dialog on the UI thread.
 */
package app.getstarted.ui

import com.melnerex.zalvarix.model.get_terms_condition.GetTermsConditionResponse
import com.melnerex.zalvarix.presentation.home.getStarted.GetStartedActivity
import io.reactivex.functions.Consumer

class GetStartedTermsConsumer<T>(val activity:GetStartedActivity) : Consumer<T> {
    override fun accept(terms: T) {
        if (!(terms as List<GetTermsConditionResponse>).isEmpty()) {
            // If termConditionUrls is null, toString on the null yields the text "null", not an
            // empty string.
            activity.strColorValue = terms[0].termConditionUrls?.termConditionUrl.toString()
            activity.pendingText = terms[0].termConditionUrls?.xprivacyUrl.toString()
        }
        activity.runOnUiThread(GetStartedHideProgressRunnable(this))
    }
}
