/*
 * Forwards each error to the static error handler of RegistrationStep3Fragment, passing the owning
 * fragment.
 */
package app.registration

import io.reactivex.functions.Consumer

internal class ThrowableConsumer(private val owner: RegistrationStep3Fragment) : Consumer<Throwable> {

    override fun accept(throwable: Throwable) {
        RegistrationStep3Fragment.handleError(owner, throwable)
    }
}
