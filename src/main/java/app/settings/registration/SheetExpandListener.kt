/*
 * Shown-listener that opens a bottom sheet dialog fully expanded. It finds the dialog's
 * design_bottom_sheet container and sets that container's behavior state.
 */
package app.settings.registration

import android.content.DialogInterface
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.zalvarix.realtyonegroup.R

object SheetExpandListener : DialogInterface.OnShowListener {
    override fun onShow(dialog: DialogInterface?) {
        // Any dialog other than a BottomSheetDialog throws ClassCastException here.
        val sheet = dialog as BottomSheetDialog
        val bottomSheet = sheet.findViewById<FrameLayout>(R.id.design_bottom_sheet)
        BottomSheetBehavior.from(bottomSheet!!).state = BottomSheetBehavior.STATE_EXPANDED
    }
}
