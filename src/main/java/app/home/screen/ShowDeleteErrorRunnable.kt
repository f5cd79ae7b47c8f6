/*
 * Shows a short toast with the delete-account error string, using the context and resources of the
 * failure handler's fragment.
 */
package app.home.screen

import android.widget.Toast
import com.zalvarix.realtyonegroup.R

internal class ShowDeleteErrorRunnable(
    private val handler: DeleteUserFailureHandler<*>
) : Runnable {

    override fun run() {
        Toast.makeText(
            handler.fragment.context,
            handler.fragment.resources.getString(R.string.delete_account_error_msg),
            Toast.LENGTH_SHORT
        ).show()
    }
}
