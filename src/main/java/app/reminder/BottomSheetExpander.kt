/*
 * Show listener that fully expands a BottomSheetDialog's sheet as soon as the dialog is displayed.
 */
package app.reminder

import android.content.DialogInterface
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.zalvarix.realtyonegroup.R

internal object BottomSheetExpander : DialogInterface.OnShowListener {
    override fun onShow(di: DialogInterface?) {
        // Only a BottomSheetDialog is accepted, and its sheet frame must exist, or the !! below
        // throws.
        val layout = (di as BottomSheetDialog).findViewById<FrameLayout>(R.id.design_bottom_sheet)
        BottomSheetBehavior.from(layout!!).state = BottomSheetBehavior.STATE_EXPANDED
    }
}
