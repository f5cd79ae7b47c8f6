/*
 * Hides an icon while the soft keyboard is up and shows it again afterwards. On each layout pass
 * it compares the visible window frame with the root view's height, and it animates the change.
 */
package app.base

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import com.google.android.material.textfield.TextInputEditText
import com.zalvarix.realtyonegroup.R

class KeyboardVisibilityListener(
    private val host: BaseActivity, //accessed in onGlobalLayout method
    private val rootLayout: View,
    private val toggleIcon: ImageView
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        val r = Rect()
        rootLayout.getWindowVisibleDisplayFrame(r)
        // This is the height hidden below the visible frame, which is mostly the keyboard.
        val heightDiff: Int =
            rootLayout.rootView.height - r.bottom
        // For example, with a 2000px root the threshold is 300px, so a keyboard covering 800px
        // gives 800 > 300 and the icon is hidden.
        if (heightDiff > rootLayout.rootView.height * 0.15) { // if more than 15% of // the screen, its probably a keyboard...
            // Checking visibility first makes each branch act only on a change, because
            // onGlobalLayout fires on every layout pass.
            if (toggleIcon.visibility == View.VISIBLE) {
                val slideUpAnimation: Animation =
                    AnimationUtils.loadAnimation(host.applicationContext, R.anim.slide_up)
                toggleIcon.startAnimation(slideUpAnimation)
                toggleIcon.visibility = View.GONE
                // The focus request is posted so it runs after this layout pass; if there is no
                // edEmailAddress view, nothing happens.
                toggleIcon.post {
                    (host.findViewById<View>(R.id.edEmailAddress) as TextInputEditText?)?.requestFocus()
                }
            }
        } else {
            if (toggleIcon.visibility == View.GONE) {
                val slideDownAnimation = AnimationUtils.loadAnimation(
                    host.applicationContext,
                    R.anim.slide_down
                )
                toggleIcon.startAnimation(slideDownAnimation)
                toggleIcon.visibility = View.VISIBLE
            }
        }
    }


}
