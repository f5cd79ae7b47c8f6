/*
 * Click listener whose handler does nothing, so clicks are ignored.
 */
package app.broadcast.detail

import android.view.View

internal object PostDeleteCallbacks : View.OnClickListener {
    override fun onClick(p0: View?) {

    }
}
