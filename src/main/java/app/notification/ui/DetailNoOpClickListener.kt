/*
 * Click listener for the notification detail screen that ignores every click.
 */
package app.notification.ui

import android.view.View

internal object DetailNoOpClickListener : View.OnClickListener {
    override fun onClick(view: View) {
    }
}
