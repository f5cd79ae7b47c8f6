/*
 * Receives the service list error, casts it to Throwable and hands it to ServiceListFailRunnable
 * on the UI thread.
 */
package app.pros.ui

import com.melnerex.zalvarix.presentation.my_pros.MyProsFragment
import io.reactivex.functions.Consumer

class ProsErrorConsumer<T>(val fragment: MyProsFragment) : Consumer<T>{
    override fun accept(t: T) {
        val e = t as Throwable
        fragment.activity?.runOnUiThread(ServiceListFailRunnable(this, e))
    }
}
