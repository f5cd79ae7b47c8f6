/*
 * An RxJava error consumer that casts its input to Throwable and posts FailureUiTask to the UI
 * thread. Nothing happens if the fragment has no activity.
 */
package app.home.screen

import com.melnerex.zalvarix.presentation.home.new_home_screen.NewHomeFragment
import io.reactivex.functions.Consumer

class VendorListErrorConsumer(
    val fragment: NewHomeFragment
) : Consumer<Any> {

    override fun accept(t: Any) {
        val error = t as Throwable
        fragment.activity?.runOnUiThread(FailureUiTask(this, error))
    }
}
