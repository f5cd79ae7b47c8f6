/*
 * Click listener that ignores every click; it holds no state, so one object serves all uses.
 */
package app.notification.ui

import android.view.View

internal object CommentNoOpClickListener : View.OnClickListener {
    override fun onClick(view: View) {
    }
}
