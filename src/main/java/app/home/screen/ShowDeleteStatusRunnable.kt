/*
 * Shows the delete response's status text in a short toast, then logs the user out and opens login
 * through NewHomeFragment.logoutAndOpenLogin.
 */
package app.home.screen

import android.widget.Toast
import com.melnerex.zalvarix.model.user_profile.DeleteUserResponse
import com.melnerex.zalvarix.presentation.home.new_home_screen.NewHomeFragment

internal class ShowDeleteStatusRunnable(
    private val handler: DeleteUserSuccessHandler<*>,
    private val response: DeleteUserResponse
) : Runnable {

    override fun run() {
        Toast.makeText(
            handler.fragment.context,
            response.status,
            Toast.LENGTH_SHORT
        ).show()
        // Logout follows the toast call directly and does not wait for the toast to finish.
        NewHomeFragment.logoutAndOpenLogin(handler.fragment)
    }
}
