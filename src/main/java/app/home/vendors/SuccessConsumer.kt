/*
 * On Rx success it dismisses the progress dialog and posts navigation to the success screen to the
 * UI thread; the emitted list itself is not used.
 */
package app.home.vendors

import io.reactivex.functions.Consumer

class SuccessConsumer(val fragment: ServiceConfirmationFragment) : Consumer<ArrayList<*>> {

    override fun accept(list: ArrayList<*>?) {
        fragment.dismissProgressDialog()
        fragment.activity?.runOnUiThread(
            SuccessNavigationTask(this)
        )
    }
}
