/*
 * Forces a bottom sheet dialog to open fully expanded when it is shown, by setting the state of
 * its sheet behavior.
 */
package app.documents

import android.content.DialogInterface
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.zalvarix.realtyonegroup.R

internal object BottomSheetExpander : DialogInterface.OnShowListener {
    override fun onShow(dialog: DialogInterface?) {
        // Throws if the dialog isn't a BottomSheetDialog or has no design_bottom_sheet view.
        val d: BottomSheetDialog = dialog as BottomSheetDialog
        val bottomSheet: FrameLayout = d.findViewById(R.id.design_bottom_sheet)!!
        val behavior = BottomSheetBehavior.from(bottomSheet)
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }
}
