/*
 * Singleton click listener that dismisses the dialog held in app.dialog.
 */
package app.registration

import android.view.View
import app.dialog.dialog

object DismissDialogListener : View.OnClickListener {
    override fun onClick(view: View?) {
        dialog.dismiss()
    }
}
