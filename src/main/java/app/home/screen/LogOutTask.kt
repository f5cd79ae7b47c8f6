/*
 * Clears the selected brands and deletes every row from the location, user-exists and check-user
 * tables of the app database, then logs the deletion. All queries run on whatever thread calls
 * run.
 */
package app.home.screen

import android.util.Log
import com.melnerex.zalvarix.common.AppApplication

object LogOutTask : Runnable {


    override fun run() {
        val conciergeDao = AppApplication.getAppDatabase().clearSelectedBrandDao()
        conciergeDao.clearSelectedBrands()
        val locationDao = AppApplication.getAppDatabase().locationDao2
        locationDao.deleteAll()
        val isUserExistDao = AppApplication.getAppDatabase().isUserExistDao
        isUserExistDao.deleteAll()
        val checkUserDao = AppApplication.getAppDatabase().checkUserDao
        checkUserDao.deleteAll()
        Log.e("ZalvaRix", "NewHomeFragment::logOut::isUserExistDao is deleted")
    }
}
