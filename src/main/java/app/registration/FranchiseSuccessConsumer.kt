/*
 * Ignores each value it receives and emits the franchise list given at construction instead, so
 * every call pushes the same list instance to the emitter.
 */
package app.registration

import com.melnerex.zalvarix.model.is_user_exist_with_brand.GetFranchiseListResponse
import io.reactivex.ObservableEmitter
import io.reactivex.functions.Consumer

class FranchiseSuccessConsumer(
    val source: ObservableEmitter<ArrayList<GetFranchiseListResponse>>,
    private val franchises: ArrayList<GetFranchiseListResponse>
) : Consumer<Any> {
    override fun accept(response: Any) {
        source.onNext(franchises)
    }
}
