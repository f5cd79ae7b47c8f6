/*
 * Forwards a failure of the store step to the outer brand-check emitter, ending that stream with
 * the same throwable.
 */
package app.auth.user

import io.reactivex.ObservableEmitter
import io.reactivex.functions.Consumer
import com.melnerex.zalvarix.model.CheckUserExistanceResponse

class BrandUserExistErrorHandler(val source: ObservableEmitter<CheckUserExistanceResponse>) : Consumer<Throwable> {
    @Throws(Exception::class)
    override fun accept(it: Throwable) {
        source.onError(it)
    }

}
