/*
 * Decides whether the next button is enabled. Both text inputs must be at least two characters
 * long and the fragment's selectedProvider must be non-empty. For example, "A" and "Bob" fail the
 * length check, so the button is disabled and set to 0.6 alpha.
 */
package app.garvovia.ui

import android.text.TextUtils

class InsuranceFormValidator(private val fragment : HomeInsuranceFragment) : rx.functions.Func2<CharSequence?, CharSequence?, Boolean>{
    override fun call(p1: CharSequence?, p2: CharSequence?): Boolean {
        return if (p1.toString().isNotEmpty() && p1!!.length > 1 && p2.toString().isNotEmpty() && p2!!.length > 1 && fragment.selectedProvider != null && !TextUtils.isEmpty(fragment.selectedProvider)) {
            fragment.nextButton.alpha = 1f
            fragment.nextButton.isEnabled = true
            true
        } else {
            fragment.nextButton.isEnabled = false
            fragment.nextButton.alpha = 0.6f
            false
        }
    }

}
