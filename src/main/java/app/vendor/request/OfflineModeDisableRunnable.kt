/*
 * Singleton task that calls setAllSelected(false) on the application's vendor-list DAO.
 */
package app.vendor.request

import com.melnerex.zalvarix.common.AppApplication
import app.data.dao.VendorListDao

object OfflineModeDisableRunnable : Runnable {
    override fun run() {
        AppApplication.getVendorListDao().setAllSelected(false)
    }
}
