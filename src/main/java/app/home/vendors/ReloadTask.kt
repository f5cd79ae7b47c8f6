/*
 * ErrorConsumer posts this to the UI thread to dismiss its fragment's progress dialog.
 */
package app.home.vendors

class ReloadTask(private val errorConsumer: ErrorConsumer) : Runnable {

    override fun run() {
        errorConsumer.fragment.dismissProgressDialog()
    }
}
