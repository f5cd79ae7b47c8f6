/*
 * A click listener that does nothing; because it holds no state, one object serves every caller.
 */
package app.notification.detail

import android.view.View

internal object NoOpClickListener : View.OnClickListener {
    override fun onClick(it: View) {}
}
