/*
 * Fills the ivAppImage view of the fragment held by a HeaderImageLoader, and must run on the UI
 * thread because it touches views. Any nonzero mode paints plain white. Mode 0 loads the URL built
 * from the fragment's searchQuery, showing white while it loads or if it fails. Disk caching is
 * turned off in both paths.
 */
package app.pros.ui

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.zalvarix.realtyonegroup.R
import android.widget.ImageView
import app.dialog.buildUserAgentUrl

class ImageLoadTask(private val mode: Int, private val loader: HeaderImageLoader) : Runnable {
    override fun run() {
        val ivAppImage = loader.fragment.requireView().findViewById<ImageView>(R.id.ivAppImage)
        if (mode != 0) {
            Glide.with(loader.fragment)
                .load(R.color.color_white)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .placeholder(R.color.color_white)
                .error(R.color.color_white)
                .into(ivAppImage)
            // Returning here keeps the URL load below from replacing the white fill.
            return
        }
        val img = buildUserAgentUrl(loader.fragment.searchQuery)
        Glide.with(loader.fragment)
            .asDrawable()
            .load(img)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .placeholder(R.color.color_white)
            .error(R.color.color_white)
            .into(ivAppImage)
    }
}
