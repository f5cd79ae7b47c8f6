/*
 * Stateless button listener that dismisses whichever dialog it was clicked in.
 */
package app.dialog

import android.content.DialogInterface

internal object DialogDismissClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface, i: Int) {

        dialogInterface.dismiss()
    }
}
