/*
 * Clears stored brand selections from the app database; logoutUser runs it on a background thread.
 */
package app.base

import app.data.dao.ClearSelectedBrandDaoImpl
import com.melnerex.zalvarix.common.AppApplication

object LogoutTask : Runnable {
    override fun run() {
        val clearSelectedBrandDaoImpl =
            AppApplication.appDatabase.clearSelectedBrandDao() as ClearSelectedBrandDaoImpl
        clearSelectedBrandDaoImpl.clearSelectedBrands()
    }

}
