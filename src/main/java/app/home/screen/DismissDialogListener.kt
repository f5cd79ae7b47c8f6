/*
 * Click listener that closes the given AlertDialog on any click of its view.
 */
package app.home.screen

import android.app.AlertDialog
import android.view.View

internal class DismissDialogListener(private val dialog: AlertDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
    }
}
