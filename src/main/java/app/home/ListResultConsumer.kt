/*
 * Flowable counterpart of the list consumers: it casts the result to a list of
 * GetCheckListResponse, logs and emits it. Only the ArrayList type is checked at runtime, so
 * another class throws ClassCastException from accept.
 */
package app.home

import android.util.Log
import com.melnerex.zalvarix.model.home.move_list.GetCheckListResponse
import io.reactivex.functions.Consumer
import io.reactivex.FlowableEmitter
import java.util.ArrayList

class ListResultConsumer(private val owner: FlowableEmitter<ArrayList<GetCheckListResponse>>) :
    Consumer<Any> {
    @Throws(Exception::class)
    override fun accept(result: Any) {
        @Suppress("UNCHECKED_CAST") val list = result as ArrayList<GetCheckListResponse>

        Log.e("ZalvaRix", "on success")

        owner.onNext(list)
    }
}
