/*
 * Does the same job as BottomSheetExpandListener: when the dialog is shown, it finds the sheet
 * container and sets its BottomSheetBehavior to STATE_EXPANDED, so the sheet starts fully open.
 */
package app.home.screen

import android.content.DialogInterface
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.zalvarix.realtyonegroup.R

object BottomSheetStateListener : DialogInterface.OnShowListener {

    override fun onShow(dialog: DialogInterface?) {
        val mDialog = dialog as BottomSheetDialog
        val bottomSheet = mDialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)
        // The !! throws if there is no design_bottom_sheet view, and a dialog that is not a
        // BottomSheetDialog fails earlier, at the cast.
        val behavior: BottomSheetBehavior<*> = BottomSheetBehavior.from(bottomSheet!!)
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }
}
