/*
 * A Glide target that puts a loaded bitmap into a menu item held through a Ref.ObjectRef,
 * requesting the given width and height.
 */
package app.base

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.view.Menu
import com.zalvarix.realtyonegroup.R
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import kotlin.jvm.internal.Ref

/**
 * menuRef.element must hold a Menu that contains nav_realtor_profile1 by the time loading ends.
 */
class NavIconTarget(
    private val fragment: BaseFragment,
    private val menuRef: Ref.ObjectRef<*>,
    width: Int,
    height: Int
) : CustomTarget<Bitmap>(width, height) {

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        // On API 29 (Q) the loaded bitmap is dropped and the existing icon is kept.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.Q) {
            (menuRef.element as Menu).findItem(R.id.nav_realtor_profile1)
                .icon = BitmapDrawable(fragment.resources, resource)
        }
    }

    /**
     * A cleared load keeps whatever icon is already set.
     */
    override fun onLoadCleared(placeholder: Drawable?) {
    }

}
