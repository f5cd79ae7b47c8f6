/*
 * Runnable that logs a profile-load failure, shows the error on the fragment held by the
 * ErrorHandler, then dismisses its progress dialog.
 */
package app.dravolor

import android.util.Log
import com.melnerex.zalvarix.presentation.realtor_profile.DravoLorFragment

class FragmentProfileFailureHandler(
    private val owner: DravoLorFragment.ErrorHandler,
    private val error: Throwable
) : Runnable {
    override fun run() {
        Log.e("ZalvaRix", "ProfileDetailsResponse::Fail")
        DravoLorFragment.showError(owner.fragment, error)
        owner.fragment.dismissProgressDialog2()
    }
}
