/*
 * Rx action that dismisses the fragment's progress dialog on the UI thread, skipped when no
 * activity is attached.
 */
package app.home.vendors

import io.reactivex.functions.Action

class ReloadAction(private val fragment: ServiceConfirmationFragment) : Action {
    override fun run() {

        fragment.activity?.runOnUiThread {
            fragment.dismissProgressDialog()
        }
    }
}
