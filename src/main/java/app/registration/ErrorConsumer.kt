package app.registration

import io.reactivex.functions.Consumer

/**
 * Swallows the registration error: the posted runnable does nothing, so no message reaches the
 * user.
 */
class ErrorConsumer(private val fragment: RegistrationStep3Fragment) : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        val activity = fragment.activity
        activity?.runOnUiThread(NoOpRunnable2)
    }
}
