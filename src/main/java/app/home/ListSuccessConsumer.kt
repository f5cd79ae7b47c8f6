/*
 * Consumer that emits the list given at construction and ignores the list passed to accept.
 */
package app.home

import android.util.Log
import io.reactivex.ObservableEmitter
import io.reactivex.functions.Consumer

class ListSuccessConsumer<T>(val emitter: ObservableEmitter<ArrayList<T>>, val arrayList: ArrayList<T>) : Consumer<ArrayList<T>> {

    override fun accept(t: ArrayList<T>) {
        Log.e("ZalvaRix", "on success")
        emitter.onNext(arrayList)
    }
}
