/*
 * Error callback for user-type loading: casts to Throwable, closes the progress dialog and shows
 * the error.
 */
package app.broadcast.compose

import io.reactivex.functions.Consumer

class ErrorConsumer(val fragment: UserTypeFragment) : Consumer<Any> {

    override fun accept(result: Any) {
        val error = result as Throwable
        fragment.dismissProgressDialog()
        fragment.showError(error)
    }
}
