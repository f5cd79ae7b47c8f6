/*
 * A touch listener that reports every touch as handled, so the view it is set on swallows all
 * touch events.
 */
package app.home.screen

import android.view.MotionEvent
import android.view.View

object ConsumeTouchListener : View.OnTouchListener {

    override fun onTouch(view: View?, motionEvent: MotionEvent?): Boolean {
        return true
    }
}
