/*
 * Listener for the email dialog's No button; clicking it does nothing.
 */
package app.settings.editemail

import android.view.View

internal object EmailDialogNoOpListener : View.OnClickListener {
    override fun onClick(view: View) {
    }
}
