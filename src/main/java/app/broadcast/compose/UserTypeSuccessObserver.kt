/*
 * Receives the user-type list from the API call, logs the success under the ZalvaRix tag and
 * forwards the list to the wrapped emitter's onNext.
 */
package app.broadcast.compose

import android.util.Log
import com.melnerex.zalvarix.model.broadcast.GetUserTypeResponse

class UserTypeSuccessObserver(private val emitter: io.reactivex.ObservableEmitter<ArrayList<GetUserTypeResponse>>) : io.reactivex.functions.Consumer<ArrayList<GetUserTypeResponse>> {

    override fun accept(response: ArrayList<GetUserTypeResponse>) {
        Log.e("ZalvaRix", "on success")
        emitter.onNext(response)
    }
}
