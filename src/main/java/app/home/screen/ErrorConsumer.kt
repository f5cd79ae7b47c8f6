/*
 * Rx consumer that treats each received value as a Throwable and passes it to ErrorLogTask on the
 * UI thread.
 */
package app.home.screen

import io.reactivex.functions.Consumer
import com.melnerex.zalvarix.presentation.home.new_home_screen.NewHomeFragment

class ErrorConsumer<T>(val fragment: NewHomeFragment) : Consumer<T> {
    override fun accept(t:T) {
        val e = t as Throwable
        fragment.activity?.runOnUiThread(ErrorLogTask(this, e))
    }
}
