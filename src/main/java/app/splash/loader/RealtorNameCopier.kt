/*
 * On the UI thread, copies pendingExtra into AppUtils.deviceId. Null or empty text is skipped, so
 * an earlier deviceId stays.
 */
package app.splash.loader

import android.text.TextUtils
import app.base.AppUtils

class RealtorNameCopier(private val consumer: RealtorNameConsumer) : Runnable {
    override fun run() {
        if (consumer.activity.pendingExtra != null && !TextUtils.isEmpty(consumer.activity.pendingExtra)) {
            AppUtils.deviceId =
                consumer.activity.pendingExtra!!
        }
    }
}
