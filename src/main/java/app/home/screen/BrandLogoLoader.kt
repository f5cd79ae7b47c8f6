package app.home.screen

import android.util.Log
import app.base.AppUtils
import app.dialog.buildUserAgentUrl
import com.bumptech.glide.Glide
import com.zalvarix.realtyonegroup.R
import com.melnerex.zalvarix.presentation.home.new_home_screen.NewHomeFragment

class BrandLogoLoader(
    val fragment: NewHomeFragment
) : Runnable {

    /**
     * Reading a missing key gives the empty default, which skips loading.
     */
    override fun run() {
        fragment.brandImage = AppUtils.getString(
            "c21_profile_thumbnail_image",
            ""
        )!!
        Log.e("ZalvaRix", "BrandLogo::" + fragment.brandImage)
        if (fragment.brandImage.isNotEmpty()) {
            Log.e("ZalvaRix", "BrandImage is not empty")
            // Glide's into() must be called on the main thread, so the load is posted there.
            fragment.activity?.runOnUiThread {
                Glide.with(fragment.requireContext())
                    .load(fragment.brandImage.buildUserAgentUrl())
                    .diskCacheStrategy(f.d.a.k.u.k.b).m(R.color.color_white)
                    .i(R.color.color_white)
                    .into(fragment.ivAppImage)
            }
        }
    }
}
