/*
 * Logs the status code when a place lookup fails with an ApiException; any other failure is
 * ignored.
 */
package app.address.update

import android.util.Log
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.OnFailureListener

object PlaceNotFoundListener : OnFailureListener {
    override fun onFailure(exception: Exception) {
        if (exception is ApiException) {
            Log.e("ZalvaRix", "Place not found: " + exception.statusCode)
        }
    }
}
