/*
 * Click listener that dismisses the given AlertDialog when its view is clicked.
 */
package app.home.screen

import android.app.AlertDialog
import android.view.View

internal class ConfirmDismissListener(private val dialog: AlertDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
    }
}
