/*
 * Posted to the main thread by HeaderImageLoader. It reads headerImageUrl from the loader's
 * fragment at run time, not at construction. Both modes load into ivAppImage with the disk cache
 * turned off. Any other mode value does nothing.
 */
package app.home

import com.zalvarix.realtyonegroup.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import app.dialog.buildUserAgentUrl

// Mode 0 loads the header image URL, mode 1 a plain white placeholder
class ImageUpdateTask(private val mode: Int, private val loader: HeaderImageLoader) : Runnable {
    override fun run() {
        when (mode) {
            // Loads through buildUserAgentUrl. White is shown while loading and if the request
            // fails.
            0 -> Glide.with(loader.fragment).load(buildUserAgentUrl(loader.fragment.headerImageUrl))
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .placeholder(R.color.color_white).error(R.color.color_white).into(loader.fragment.ivAppImage)
            1 -> Glide.with(loader.fragment).load(R.color.color_white)
                    .diskCacheStrategy(DiskCacheStrategy.NONE).placeholder(R.color.color_white)
                    .error(R.color.color_white).into(loader.fragment.ivAppImage)
        }
    }
}
