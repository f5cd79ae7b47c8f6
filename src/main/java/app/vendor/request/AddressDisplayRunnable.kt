/*
 * Runnable that copies the first move-address entry's destination and source addresses into the
 * activity's stored titles, then shows or hides the matching header rows from those titles. It
 * reaches the activity through the consumer it is built with and touches views, so it has to be
 * posted to the main thread. The progress dialog is dismissed first in every case.
 */
package app.vendor.request

import android.text.TextUtils
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.zalvarix.realtyonegroup.R
import com.melnerex.zalvarix.model.MoveAddressResponse.MoveAddressResponse

/**
 * Class for displaying addresses in screen
 */
class AddressDisplayRunnable(val consumer: VendorListConsumer<*>) :
    Runnable {
    override fun run() {
        consumer.activity.dismissProgressDialog()
        // Element 0 must exist, because an empty list throws here. A null or empty address leaves
        // the earlier headerTitle in place rather than clearing it.
        if (!TextUtils.isEmpty(consumer.activity.getMoveAddressResponse[0].destinationFullAddress)) {
            consumer.activity.headerTitle =
                consumer.activity.getMoveAddressResponse[0].destinationFullAddress!!
        }
        if (!TextUtils.isEmpty(consumer.activity.getMoveAddressResponse[0].sourceFullAddress)) {
            consumer.activity.sourceTitle =
                consumer.activity.getMoveAddressResponse[0].sourceFullAddress!!
        }
        // Visibility follows the stored title, not the response. For example, an empty destination
        // plus a headerTitle left from an earlier run keeps the row visible with the old text.
        if (!TextUtils.isEmpty(consumer.activity.headerTitle)) {
            consumer.activity.findViewById<RelativeLayout>(R.id.rvHeaderDestinationTitle).visibility =
                View.VISIBLE
            consumer.activity.findViewById<View>(R.id.lineView).visibility = View.VISIBLE
            consumer.activity.findViewById<TextView>(R.id.textDestinationName).text =
                consumer.activity.headerTitle
        } else {
            consumer.activity.findViewById<RelativeLayout>(R.id.rvHeaderDestinationTitle).visibility =
                View.GONE
            consumer.activity.findViewById<View>(R.id.lineView).visibility = View.GONE
        }
        if (!TextUtils.isEmpty(consumer.activity.sourceTitle)) {
            consumer.activity.findViewById<RelativeLayout>(R.id.sourceLayout).visibility =
                View.VISIBLE
            consumer.activity.findViewById<View>(R.id.sourcelineView).visibility = View.VISIBLE
            consumer.activity.findViewById<TextView>(R.id.textSourceDestinationName).text =
                consumer.activity.sourceTitle
        } else {
            consumer.activity.findViewById<RelativeLayout>(R.id.sourceLayout).visibility =
                View.GONE
            consumer.activity.findViewById<View>(R.id.sourcelineView).visibility = View.GONE
        }
    }
}
