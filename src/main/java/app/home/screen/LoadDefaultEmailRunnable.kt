/*
 * Reads the home-security URL stored under the key "Default" from the MoveResponseDao and stores
 * it in the fragment's savingSuccessUrlTertiary when it is non-empty. Otherwise the field keeps
 * its previous value.
 */
package app.home.screen

import android.text.TextUtils
import com.melnerex.zalvarix.common.AppApplication
import com.melnerex.zalvarix.presentation.home.new_home_screen.NewHomeFragment
import app.data.dao.MoveResponseDao

internal class LoadDefaultEmailRunnable(private val fragment: NewHomeFragment) : Runnable {

    override fun run() {
        // The DAO is queried again for each check and once more for the assignment.
        if ((AppApplication.getAppDatabase().moveResponseDao as MoveResponseDao)
                .getHomeSecurityUrl("Default") != null &&
            !TextUtils.isEmpty((AppApplication.getAppDatabase().moveResponseDao as MoveResponseDao)
                .getHomeSecurityUrl("Default"))
        ) {
            fragment.savingSuccessUrlTertiary =
                (AppApplication.getAppDatabase().moveResponseDao as MoveResponseDao).getHomeSecurityUrl(
                    "Default"
                )!!
        }
    }
}
