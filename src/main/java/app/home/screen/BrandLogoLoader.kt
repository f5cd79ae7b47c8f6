/*
 * Reads the stored thumbnail preference into fragment.brandImage. When the value is not empty, it
 * uses Glide to load it into fragment.ivAppImage. The Glide call is posted through the activity's
 * runOnUiThread, so the view is only touched on the UI thread whatever thread runs this task.
 */
package app.home.screen

import android.util.Log
import app.dialog.getStringPreference
import app.dialog.buildUserAgentUrl
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.zalvarix.realtyonegroup.R
import com.melnerex.zalvarix.presentation.home.new_home_screen.NewHomeFragment

class BrandLogoLoader(
    val fragment: NewHomeFragment
) : Runnable {

    override fun run() {
        fragment.brandImage = getStringPreference(
            "c21_profile_thumbnail_image",
            ""
        )
        Log.e("ZalvaRix", "BrandLogo::" + fragment.brandImage)
        // An empty value, which is the preference default, skips loading and leaves the image view
        // as it was.
        if (fragment.brandImage.isNotEmpty()) {
            Log.e("ZalvaRix", "BrandImage is not empty")
            // If the fragment has no activity when this runs, nothing is loaded.
            fragment.activity?.runOnUiThread {
                // DiskCacheStrategy.NONE keeps no disk copy, so each run fetches the image again;
                // white is shown while loading and on error.
                Glide.with(fragment.requireContext())
                    .load(buildUserAgentUrl(fragment.brandImage))
                    .diskCacheStrategy(DiskCacheStrategy.NONE).placeholder(R.color.color_white)
                    .error(R.color.color_white)
                    .into(fragment.ivAppImage)
            }
        }
    }
}
