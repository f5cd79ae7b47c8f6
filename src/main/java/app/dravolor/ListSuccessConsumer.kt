package app.dravolor

import android.util.Log
import com.melnerex.zalvarix.model.dravoLor.ProfileDetailsResponse
import io.reactivex.ObservableEmitter
import io.reactivex.functions.Consumer

/**
 * Emits the server list once the local store reports success. It passes the captured list, not the
 * value it receives.
 */
class ListSuccessConsumer<T>(
    private val emitter: ObservableEmitter<ArrayList<ProfileDetailsResponse>>,
    private val list: ArrayList<ProfileDetailsResponse>
) :
    Consumer<T> {
    override fun accept(t: T) {
        Log.e("ZalvaRix", "on success")
        // Passes on the list fetched from the server once it has been stored
        emitter.onNext(list)
    }
}
