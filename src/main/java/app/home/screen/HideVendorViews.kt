/*
 * Hides the services, scheduled-service and home management views; VendorListConsumer posts it
 * when no vendors arrive.
 */
package app.home.screen

import android.view.View

class HideVendorViews(val parent: VendorListConsumer) : Runnable {
    override fun run() {
        parent.fragment.rlServices.visibility = View.GONE
        parent.fragment.rlScheduledService.visibility = View.GONE
        parent.fragment.tvHomeManagement.visibility = View.GONE
    }
}
