package app.home.screen

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.zalvarix.realtyonegroup.R
import com.melnerex.zalvarix.presentation.home.new_home_screen.NewHomeFragment
import app.dialog.buildUserAgentUrl
import kotlin.jvm.internal.Ref.ObjectRef

class LoadAppImageRunnable(
    private val fragment: NewHomeFragment,
    private val binding: ObjectRef<ImageView>
) : Runnable {

    override fun run() {
        // DiskCacheStrategy.NONE refetches the image on every load, and the white placeholder is
        // shown while loading, after an error or when the brokerage has no image.
        Glide.with(fragment.requireContext())
            .asDrawable()
            .load(if (fragment.imageUrl.isEmpty()) null else buildUserAgentUrl(fragment.imageUrl))
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .placeholder(R.color.color_white)
            .error(R.color.color_white)
            .into(binding.element)
    }
}
