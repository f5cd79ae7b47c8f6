/*
 * Logs the status code of a failed autocomplete request when the exception is an ApiException; any
 * other exception is ignored.
 */
package app.location.tasks

import android.util.Log
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.OnFailureListener

object PredictionsFailureListener : OnFailureListener {
    override fun onFailure(exception: Exception) {
        if (exception is ApiException) {
            Log.e("HomeShift", "Place not found: " + exception.statusCode)
        }
    }
}
