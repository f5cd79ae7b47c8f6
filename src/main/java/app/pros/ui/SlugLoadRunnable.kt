/*
 * Copies realtor_slug and user_id from the fragment's checkUserExistanceResponse into AppUtils. It
 * then loads pros for that slug using the holder's isRefresh and showLoading flags. It does
 * nothing while the response is null and skips the load when the slug is empty.
 */
package app.pros.ui

import app.base.AppUtils
import com.melnerex.zalvarix.presentation.my_pros.MyProsRealtorFragment

class SlugLoadRunnable(private val fragmentHolder: MyProsRealtorFragment.FragmentHolder) : Runnable {
    override fun run() {
        if (fragmentHolder.fragment.checkUserExistanceResponse != null) {
            AppUtils.realtorSlug = fragmentHolder.fragment.checkUserExistanceResponse.realtor_slug
            AppUtils.userId = fragmentHolder.fragment.checkUserExistanceResponse.user_id
            if (!AppUtils.realtorSlug.isNullOrEmpty())
                fragmentHolder.fragment.loadProsForSite(AppUtils.realtorSlug,fragmentHolder.isRefresh,fragmentHolder.showLoading)
        }
    }
}
