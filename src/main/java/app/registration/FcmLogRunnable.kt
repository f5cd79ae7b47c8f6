/*
 * Singleton Runnable that only writes one error-level log line.
 */
package app.registration

import android.util.Log

object FcmLogRunnable : Runnable {
    override fun run() {
        Log.e("ZalvaRix", "FCMFCM")
    }
}
