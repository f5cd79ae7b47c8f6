/*
 * Hides the fragment's upCategoryLayout while the soft keyboard is open and shows it again once
 * the keyboard closes. On every global layout pass it measures how much of the root view lies
 * below the visible window frame.
 */
package app.pros.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import com.melnerex.zalvarix.presentation.my_pros.MyProsRealtorFragment

class KeyboardVisibilityListener(private val fragment: MyProsRealtorFragment, private val rootLayout: View) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        val r = Rect()
        rootLayout.getWindowVisibleDisplayFrame(r)
        val screenHeight = rootLayout.rootView.height
        val keypadHeight = screenHeight - r.bottom
        // The keyboard counts as open when the hidden strip exceeds 15% of the root height. For
        // example, a 2000 px root with a visible bottom of 1400 leaves 600 px, which is more than
        // 300.
        if (keypadHeight > screenHeight * 0.15) {
            if (fragment.upCategoryLayout.visibility == View.VISIBLE) {
                // Slides the layout up by its own height over 100 ms and sets it to GONE when the
                // animation ends. The visibility check keeps repeated layout passes from
                // restarting the slide.
                fragment.upCategoryLayout.animate()
                    .translationY(-fragment.upCategoryLayout.height.toFloat()).setDuration(100)
                    .setListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            super.onAnimationEnd(animation)
                            fragment.upCategoryLayout.visibility = View.GONE
                        }
                    })
            }

        } else {
            if (fragment.upCategoryLayout.visibility == View.GONE) {
                // translationYBy adds the height back, returning the layout from minus its height
                // to its resting place. It becomes VISIBLE only after the animation ends.
                fragment.upCategoryLayout.animate().translationYBy(
                    fragment.upCategoryLayout.height.toFloat()
                ).setDuration(100).setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        fragment.upCategoryLayout.visibility = View.VISIBLE
                    }
                })
            }
        }
    }
}
