/*
 * On a failed Play services task, logs the status message when the exception is an ApiException;
 * other exceptions are not acted on.
 */
package app.vendor.request

import android.util.Log

import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.OnFailureListener

object PredictionErrorConsumer : OnFailureListener {
    override fun onFailure(exception: Exception) {
        if (exception is ApiException) {
            val apiException = exception
            Log.e("RelocationApp", "Place not found: " + apiException.statusMessage)
        }
    }
}
