/*
 * Closes the user-type fragment's progress dialog once the spinner is filled.
 */
package app.broadcast.compose

class DismissRunnable(val host: UserTypesConsumer) : Runnable {

    override fun run() {
        host.fragment.dismissProgressDialog()
    }
}
