/*
 * Handles a failed user-type request by writing the throwable to the error log under the ZalvaRix
 * tag.
 */
package app.broadcast.compose

import android.util.Log
import com.melnerex.zalvarix.model.broadcast.GetUserTypeResponse

class UserTypeErrorObserver(private val emitter: io.reactivex.ObservableEmitter<ArrayList<GetUserTypeResponse>>) : io.reactivex.functions.Consumer<Throwable> {

    override fun accept(throwable: Throwable) {
        Log.e("ZalvaRix", "on error ${throwable}")

    }
}
