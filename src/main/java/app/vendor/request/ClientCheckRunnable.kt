/*
 * Shows the activity's progress dialog only when userType is exactly "Client"; otherwise it does
 * nothing.
 */
package app.vendor.request

import com.melnerex.zalvarix.presentation.category_detail.RequestVendorStep1Activity

class ClientCheckRunnable(private val activity: RequestVendorStep1Activity) : Runnable {

    override fun run() {
        if (activity.userType == "Client") {
            activity.showProgressDialog()
        }
    }
}
