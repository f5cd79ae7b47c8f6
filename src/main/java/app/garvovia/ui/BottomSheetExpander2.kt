/*
 * Opens a bottom sheet dialog fully when it is shown, by finding the dialog's sheet container and
 * setting its behavior state.
 */
package app.garvovia.ui

import android.content.DialogInterface
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.zalvarix.realtyonegroup.R
import com.google.android.material.bottomsheet.BottomSheetDialog

object BottomSheetExpander2 : DialogInterface.OnShowListener {
    override fun onShow(dialog: DialogInterface?) {
        val bottomSheetDialog = dialog as BottomSheetDialog
        val bottomSheet: FrameLayout = bottomSheetDialog.findViewById(R.id.design_bottom_sheet)!!
        val from = BottomSheetBehavior.from(bottomSheet)
        // 3 is BottomSheetBehavior's STATE_EXPANDED value.
        from.state = 3
    }
}
