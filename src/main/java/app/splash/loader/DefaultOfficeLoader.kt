/*
 * Copies the stored hash code for the "Default" key from moveResponseDao into
 * AppUtils.phoneNumber. If that value is null or empty, the earlier phoneNumber is left as it was.
 */
package app.splash.loader

import android.text.TextUtils
import app.base.AppUtils
import com.melnerex.zalvarix.common.AppApplication

object DefaultOfficeLoader : Runnable{

    override fun run() {
        if (AppApplication.getAppDatabase().moveResponseDao.getHashCode("Default") != null &&
            !TextUtils.isEmpty(AppApplication.getAppDatabase().moveResponseDao.getHashCode("Default"))) {
            AppUtils.phoneNumber = AppApplication.getAppDatabase().moveResponseDao.getHashCode("Default").toString()
        }
    }

}
