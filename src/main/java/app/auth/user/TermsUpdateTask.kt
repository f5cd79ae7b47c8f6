/*
 * Hides the listener activity's secondary progress dialog once posted to the UI thread.
 */
package app.auth.user

class TermsUpdateTask(private val host: TermsResponseListener) : Runnable {
    override fun run() {
        host.activity.dismissSecondaryProgressDialog()
    }
}
