/*
 * Discards the value from the store step and emits the response it was built with on the outer
 * brokerage-check emitter, leaving that stream open.
 */
package app.auth.user

import com.melnerex.zalvarix.model.CheckUserExistanceResponse
import io.reactivex.ObservableEmitter
import io.reactivex.functions.Consumer

class EmailUserExistSuccessHandler(val source: ObservableEmitter<CheckUserExistanceResponse>, val response: CheckUserExistanceResponse) : Consumer<Any> {
    @Throws(Exception::class)
    override fun accept(t: Any) {
        source.onNext(response)
    }

}
