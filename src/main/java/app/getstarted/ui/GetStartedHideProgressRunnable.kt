/*
 * Runnable that dismisses the progress dialog of the activity held by the given
 * GetStartedTermsConsumer.
 */
package app.getstarted.ui

class GetStartedHideProgressRunnable(private val owner: GetStartedTermsConsumer<*>) : Runnable {
    override fun run() {
        owner.activity.dismissProgressDialog()
    }
}
