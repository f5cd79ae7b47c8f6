/*
 * Receives a checklist result for a Flowable. It casts the result to a list of
 * GetCheckListResponse and logs success before emitting. The items list passed at construction is
 * not what gets emitted.
 */
package app.home

import android.util.Log
import com.melnerex.zalvarix.model.home.move_list.GetCheckListResponse
import io.reactivex.FlowableEmitter
import io.reactivex.functions.Consumer
import java.util.ArrayList

class ListUpdateConsumer(
    private val owner: FlowableEmitter<ArrayList<GetCheckListResponse>>,
    private val items: ArrayList<GetCheckListResponse>
) : Consumer<Any> {
    @Throws(Exception::class)
    override fun accept(result: Any) {
        @Suppress("UNCHECKED_CAST") val list = result as ArrayList<GetCheckListResponse>

        Log.e("ZalvaRix", "on success")

        // Emits the received result
        owner.onNext(list)
    }
}
