/*
 * Singleton task with the same body, setAllSelected(false) on the vendor-list DAO.
 */
package app.vendor.request

import com.melnerex.zalvarix.common.AppApplication
import app.data.dao.VendorListDao

object OfflineModeDisableTaskRunnable : Runnable {
    override fun run() {
        AppApplication.getVendorListDao().setAllSelected(false)
    }
}
