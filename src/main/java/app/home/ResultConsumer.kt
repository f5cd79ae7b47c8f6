/*
 * Generic consumer that casts the result to ArrayList<T>, logs and emits it. Erasure leaves
 * element types unchecked until the elements are read.
 */
package app.home

import android.util.Log
import io.reactivex.ObservableEmitter
import io.reactivex.functions.Consumer
import java.util.ArrayList

class ResultConsumer<T>(private val owner: ObservableEmitter<ArrayList<T>>) :
    Consumer<Any> {
    @Throws(Exception::class)
    override fun accept(result: Any) {
        @Suppress("UNCHECKED_CAST") val list = result as ArrayList<T>

        Log.e("ZalvaRix", "on success")

        owner.onNext(list)
    }
}
