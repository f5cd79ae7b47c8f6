/*
 * Failure callback on the edit email screen: logs the error message under the HomeHopper tag, then
 * lets the activity handle the error.
 */
package app.settings.editemail

import android.util.Log
import com.melnerex.zalvarix.presentation.settings.edit_email.EditEmailActivity
import io.reactivex.functions.Consumer

internal class EmailErrorConsumer(private val activity: EditEmailActivity) : Consumer<Any> {
    override fun accept(t: Any) {
        Log.e("HomeHopper", "getTripsFromLocalDB : ${(t as Throwable).message}")
        EditEmailActivity.handleError(activity, t)
    }
}
