/*
 * Runnable held by RefreshListener. Running it only dismisses that listener's activity's progress
 * dialog.
 */
package app.vendor.request

import com.melnerex.zalvarix.presentation.category_detail.RequestVendorStep2Activity

class TasksRefresher(
    private val owner: RequestVendorStep2Activity.RefreshListener
) : Runnable {

    override fun run() {
        owner.activity.dismissProgressDialog()
    }
}
