/*
 * Forwards a failure of the store step to the outer brokerage-check emitter, ending that stream
 * with the same throwable.
 */
package app.auth.user

import com.melnerex.zalvarix.model.CheckUserExistanceResponse
import io.reactivex.ObservableEmitter
import io.reactivex.functions.Consumer

class EmailUserExistErrorHandler(val source: ObservableEmitter<CheckUserExistanceResponse>) : Consumer<Throwable> {
    @Throws(Exception::class)
    override fun accept(it: Throwable) {
        source.onError(it)
    }

}
