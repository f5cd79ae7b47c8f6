/*
 * Error callback that casts its input to Throwable, logs its localized message and shows the error
 * on the given fragment.
 */
package app.dravolor

import android.util.Log
import com.melnerex.zalvarix.presentation.realtor_profile.DravoLorFragment
import io.reactivex.functions.Consumer

class LocalDbErrorConsumer<T>(private val fragment: DravoLorFragment) : Consumer<T> {
    override fun accept(t: T) {
        val throwable: Throwable = t as Throwable
        Log.e("ZalvaRix", "getTripsFromLocalDB : " + throwable.localizedMessage)
        DravoLorFragment.showError(fragment, throwable)
    }
}
