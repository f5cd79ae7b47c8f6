/*
 * Handles an Rx error in two steps: it posts a dismissal of the progress dialog to the UI thread,
 * then asks the fragment for an error message, attaching a retry listener, and shows that message
 * as a toast when it is non-empty.
 */
package app.home.vendors

import android.util.Log
import android.widget.Toast
import io.reactivex.functions.Consumer

class ErrorConsumer(val fragment: ServiceConfirmationFragment) : Consumer<Any> {

    override fun accept(any: Any) {
        val t: Throwable? = any as Throwable?
        fragment.activity?.runOnUiThread(
            ReloadTask(this)
        )

        try {
            Log.e("ZalvaRix", "ServiceConfirmationFragment::handleError")
            val errorMessage = fragment.activity?.let {
                fragment.getErrorMessage(
                    t!!,
                    it, ErrorRetryListener(fragment, t)
                )
            }
            if (errorMessage.toString().isNotEmpty())
                Toast.makeText(
                    fragment.requireContext(),
                    errorMessage.toString(),
                    Toast.LENGTH_SHORT
                ).show()
        } catch (ex: Exception) {
            // Failures while building or showing the message, such as a null error reaching t!!,
            // are only logged.
            Log.e("ZalvaRix", ex.message.toString())
        }
    }
}
