/*
 * Passes a failure of the inner franchise stream to the outer franchise emitter. This terminates
 * that stream, so later onNext calls are dropped.
 */
package app.registration

import com.melnerex.zalvarix.model.is_user_exist_with_brand.GetFranchiseListResponse
import io.reactivex.ObservableEmitter
import io.reactivex.functions.Consumer

class FranchiseErrorConsumer(
    val source: ObservableEmitter<ArrayList<GetFranchiseListResponse>>
) : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        this.source.onError(throwable)
    }
}
