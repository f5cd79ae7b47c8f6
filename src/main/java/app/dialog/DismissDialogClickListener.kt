/*
 * Dismisses the shared dialog field, not the dialog containing the clicked view.
 */
package app.dialog

import android.view.View

internal object DismissDialogClickListener : View.OnClickListener {
    override fun onClick(view: View?) {
        dialog.dismiss()
    }
}
