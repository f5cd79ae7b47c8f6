/*
 * Decides how the realtor fragment's header image gets loaded. A non-empty c21_header_image
 * preference is first copied into the fragment's searchQuery. Then an ImageLoadTask is posted to
 * the UI thread: mode 1 when the query is null or blank, mode 0 otherwise.
 */
package app.pros.ui

import android.text.TextUtils
import com.melnerex.zalvarix.common.AppApplication
import com.melnerex.zalvarix.presentation.my_pros.MyProsRealtorFragment

class HeaderImageLoader(val fragment: MyProsRealtorFragment) : Runnable {
    override fun run() {
        var header = AppApplication.getSharedPref().getString("c21_header_image", "")!!
        if (!header.equals("") && !TextUtils.isEmpty(header)) {
            header = AppApplication.getSharedPref().getString("c21_header_image", "")
            fragment.searchQuery = header!!
        }
        // When the preference is empty, searchQuery keeps any value it already had, so that
        // earlier value still selects mode 0.
        if (fragment.searchQuery == null || TextUtils.isEmpty(fragment.searchQuery)) {
            fragment.activity?.runOnUiThread(ImageLoadTask(1, this))
        } else {
            fragment.activity?.runOnUiThread(ImageLoadTask(0, this))
        }
    }
}
