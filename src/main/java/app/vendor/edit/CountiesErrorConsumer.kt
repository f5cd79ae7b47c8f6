/*
 * RxJava error consumer for the county search. It switches to the UI thread, asks the activity's
 * handleError for a message and shows it as a short toast.
 */
package app.vendor.edit

import android.text.TextUtils
import android.util.Log
import android.widget.Toast
import com.melnerex.zalvarix.presentation.add_vendor.CountiesActivity
import io.reactivex.functions.Consumer

/**
 * Shows why a county search failed.
 */
class CountiesErrorConsumer(val activity: CountiesActivity) : Consumer<Throwable> {

    override fun accept(t: Throwable) {
        activity.runOnUiThread {
            try {
                // An empty message shows nothing. An exception thrown while handling the error is
                // logged rather than propagated.
                val message = activity.handleError(t, activity, activity)
                if (!TextUtils.isEmpty(message)) {
                    Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
                }
            } catch (e: Exception) {
                Log.e("ZalvaRix", e.toString())
            }
        }
    }
}
