/*
 * Error callback for loadProfiles that passes a Throwable to the outer emitter as onError and then
 * logs it. Input that is not a Throwable throws ClassCastException.
 */
package app.dravolor

import android.util.Log
import com.melnerex.zalvarix.model.dravoLor.ProfileDetailsResponse
import io.reactivex.ObservableEmitter
import io.reactivex.functions.Consumer

class ProfileErrorConsumer<T>(private val emitter: ObservableEmitter<ArrayList<ProfileDetailsResponse>>) : Consumer<T> {
    override fun accept(t: T) {
        val throwable: Throwable = t as Throwable
        emitter.onError(throwable)
        Log.e("ZalvaRix", "on error " + throwable.localizedMessage)
    }
}
