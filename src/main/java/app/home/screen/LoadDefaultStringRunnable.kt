/*
 * Reads the full-service scheduler URL stored under the key "Default" from the MoveResponseDao and
 * stores it in the fragment's savingSuccessUrl when it is non-empty. Otherwise the field keeps its
 * previous value.
 */
package app.home.screen

import android.text.TextUtils
import com.melnerex.zalvarix.common.AppApplication
import com.melnerex.zalvarix.presentation.home.new_home_screen.NewHomeFragment
import app.data.dao.MoveResponseDao

internal class LoadDefaultStringRunnable(
    private val fragment: NewHomeFragment
) : Runnable {

    override fun run() {
        if ((AppApplication.getAppDatabase().moveResponseDao as MoveResponseDao).getFullServiceSchedulerUrl(
                "Default"
            ) != null &&
            !TextUtils.isEmpty((AppApplication.getAppDatabase().moveResponseDao as MoveResponseDao).getFullServiceSchedulerUrl(
                "Default"
            ))
        ) {
            // The !! assumes this third read still returns the non-null value that the checks
            // above saw.
            fragment.savingSuccessUrl = (AppApplication.getAppDatabase().moveResponseDao as MoveResponseDao).getFullServiceSchedulerUrl(
                "Default"
            )!!
        }
    }
}
