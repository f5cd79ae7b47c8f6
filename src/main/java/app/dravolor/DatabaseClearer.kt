/*
 * Runnable that clears the selected brands through the application database's DAO.
 */
package app.dravolor

import com.melnerex.zalvarix.common.AppApplication

object DatabaseClearer : Runnable {
    override fun run() {
        AppApplication.getAppDatabase().selectedBrandDao().clearSelectedBrands()
    }
}
