/*
 * Runs after OfficeNameConsumer stores a note. It copies a non-null, non-empty note into
 * AppUtils.officeName and shows it in the location-name TextView, and otherwise changes nothing.
 */
package app.vendor.request

import android.text.TextUtils
import android.widget.TextView
import app.base.AppUtils
import com.zalvarix.realtyonegroup.R

class OfficeNameUpdater(private val callback: OfficeNameConsumer) : Runnable {

    override fun run() {
        val note = callback.activity.note
        if (note != null && !TextUtils.isEmpty(note)) {
            AppUtils.officeName = note
            callback.activity.findViewById<TextView>(R.id.tvLocationName).text = AppUtils.officeName
        }
    }
}
