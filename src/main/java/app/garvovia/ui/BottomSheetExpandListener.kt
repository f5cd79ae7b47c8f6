/*
 * Show listener that, once a BottomSheetDialog is displayed, finds its design_bottom_sheet
 * container and sets the sheet behavior to expanded, so the sheet opens at full height instead of
 * collapsed.
 */
package app.garvovia.ui

import android.content.DialogInterface
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.zalvarix.realtyonegroup.R

object BottomSheetExpandListener : DialogInterface.OnShowListener {
    override fun onShow(dialog: DialogInterface?) {
        val d = dialog as BottomSheetDialog
        val bottomSheet = d.findViewById<FrameLayout>(R.id.design_bottom_sheet)
        // The cast above and this !! throw if the dialog is not a BottomSheetDialog or has no such
        // container.
        val behavior = BottomSheetBehavior.from(bottomSheet!!)
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }
}
