/*
 * Receives an RxJava result, casts it to a list of CategoryList, logs it and pushes it to the
 * emitter that was given at construction.
 */
package app.home

import android.util.Log
import com.melnerex.zalvarix.model.home.CategoryList
import io.reactivex.ObservableEmitter
import io.reactivex.functions.Consumer
import java.util.ArrayList

class CategoryListConsumer(private val owner: ObservableEmitter<ArrayList<CategoryList>>) :
    Consumer<Any> {
    @Throws(Exception::class)
    override fun accept(result: Any) {
        // Erasure means only the ArrayList type is checked here. A result of another class makes
        // accept throw ClassCastException.
        @Suppress("UNCHECKED_CAST") val list = result as ArrayList<CategoryList>

        Log.e("ZalvaRix", "on Category List Success")
        owner.onNext(list)
    }
}
