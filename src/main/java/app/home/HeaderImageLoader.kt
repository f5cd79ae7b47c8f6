package app.home

import android.text.TextUtils
import com.melnerex.zalvarix.common.AppApplication
import com.melnerex.zalvarix.presentation.home.home_fragment.HomeFragment

/**
 * Runs off the main thread and hands UI work back through runOnUiThread. A non-empty
 * "c21_header_image" preference replaces headerImageUrl, and the URL then picks mode 0 or mode 1
 * of ImageUpdateTask.
 */
class HeaderImageLoader(val fragment: HomeFragment) : Runnable {
    override fun run() {
        if (!TextUtils.isEmpty(AppApplication.sharedPref.getString("c21_header_image", "")!!)) {
            fragment.headerImageUrl = AppApplication.sharedPref.getString("c21_header_image", "")!!
        }
        if (!TextUtils.isEmpty(fragment.headerImageUrl)) {
            // If the activity is null, neither task is posted and the header stays as it is.
            fragment.activity?.runOnUiThread(ImageUpdateTask(0, this))
        } else {
            fragment.activity?.runOnUiThread(ImageUpdateTask(1, this))
        }
    }
}
