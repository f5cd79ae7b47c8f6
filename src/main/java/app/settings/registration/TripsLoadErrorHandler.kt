/*
 * Logs a load error with a getTripsFromLocalDB prefix and passes it to the fragment's showError.
 */
package app.settings.registration

import android.util.Log
import com.melnerex.zalvarix.presentation.settings.SettingsFragment
import io.reactivex.functions.Consumer

class TripsLoadErrorHandler<T>(private val fragment: SettingsFragment) : Consumer<T>
{
    override fun accept(t: T)
    {
        // Values that are not Throwable fail this cast.
        val e = t as Throwable
        Log.e("ZalvaRix", StringBuilder("getTripsFromLocalDB : ")
            .append(e.message).toString())
        fragment.showError(e)
    }
}
