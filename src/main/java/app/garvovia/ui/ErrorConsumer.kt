/*
 * Dismisses the given fragment's progress dialog on any RxJava error, ignoring the throwable.
 */
package app.garvovia.ui

import io.reactivex.functions.Consumer

class ErrorConsumer<T>(private val callback: app.base.BaseFragment) : Consumer<Throwable> {

    override fun accept(throwable: Throwable) {
        callback.dismissProgressDialog()
    }
}
