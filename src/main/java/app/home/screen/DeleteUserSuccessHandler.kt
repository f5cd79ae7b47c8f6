/*
 * Handles a successful user-deletion call: it hides the progress dialog and logs the response,
 * then on the UI thread shows the response status and logs the user out.
 */
package app.home.screen

import android.util.Log
import com.melnerex.zalvarix.model.user_profile.DeleteUserResponse
import com.melnerex.zalvarix.presentation.home.new_home_screen.NewHomeFragment
import io.reactivex.functions.Consumer

internal class DeleteUserSuccessHandler<T>(
    fragment: NewHomeFragment
) : Consumer<T> {

    val fragment: NewHomeFragment = fragment

    override fun accept(t: T) {
        // t must be a DeleteUserResponse or the cast throws ClassCastException.
        val response = t as DeleteUserResponse

        fragment.dismissProgressDialog()

        Log.e("ZalvaRix", "NewHomeFragment::onSuccess:$response")

        val activity = fragment.activity
        // No toast or logout happens when the fragment has no activity.
        activity?.runOnUiThread(ShowDeleteStatusRunnable(this, response))
    }
}
