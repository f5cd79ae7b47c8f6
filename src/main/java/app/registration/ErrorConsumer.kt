package app.registration

import io.reactivex.functions.Consumer

/**
 * Shows the registration error on the UI thread, as the other step 3 failures are shown.
 */
class ErrorConsumer(private val fragment: RegistrationStep3Fragment) : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        val activity = fragment.activity
        activity?.runOnUiThread { RegistrationStep3Fragment.handleError(fragment, throwable) }
    }
}
