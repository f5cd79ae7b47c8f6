package app.home

import android.util.Log
import io.reactivex.ObservableEmitter
import io.reactivex.functions.Consumer
import java.util.ArrayList

class CategoryResultConsumer<T>(
    private val owner: ObservableEmitter<ArrayList<T>>,
    private val items: ArrayList<T>
) : Consumer<Any> {
    @Throws(Exception::class)
    override fun accept(result: Any) {
        // A result that is not an ArrayList throws ClassCastException here, before onNext is
        // reached.
        @Suppress("UNCHECKED_CAST")
        result as ArrayList<T>


        Log.e("ZalvaRix", "on success")

        // Emits the list given at construction; the received result is only type-checked
        owner.onNext(items)
    }
}
