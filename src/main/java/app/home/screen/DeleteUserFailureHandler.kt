/*
 * Handles a failed user-deletion call by logging the error, hiding the fragment's progress dialog
 * and posting an error toast to the UI thread.
 */
package app.home.screen

import android.util.Log
import com.melnerex.zalvarix.presentation.home.new_home_screen.NewHomeFragment
import io.reactivex.functions.Consumer

internal class DeleteUserFailureHandler<T>(
    fragment: NewHomeFragment
) : Consumer<T> {

    val fragment: NewHomeFragment = fragment

    override fun accept(t: T) {
        // The cast is applied to t before the string concatenation, so any t that is not a
        // Throwable throws ClassCastException.
        Log.e(
            "ZalvaRix",
            "NewHomeFragment::onFailure:" + t as Throwable
        )

        fragment.dismissProgressDialog()
        val activity = fragment.activity
        // The toast is skipped when the fragment has no activity.
        activity?.runOnUiThread(ShowDeleteErrorRunnable(this))
    }
}
