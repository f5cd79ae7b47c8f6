/*
 * On the UI thread, copies the activity's blankText into AppUtils.countryName. Null or empty text
 * is skipped, so an earlier countryName stays.
 */
package app.splash.loader

import android.text.TextUtils
import app.base.AppUtils

class OfficeNameCopier(private val consumer: OfficeNameConsumer) : Runnable {
    override fun run() {
        if (consumer.activity.blankText != null && !TextUtils.isEmpty(consumer.activity.blankText)) {
            AppUtils.countryName =
                consumer.activity.blankText!!
        }
    }
}
