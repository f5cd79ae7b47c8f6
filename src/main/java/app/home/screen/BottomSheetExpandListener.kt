/*
 * Opens a BottomSheetDialog fully expanded as soon as it is shown, by setting the
 * BottomSheetBehavior of its sheet container to STATE_EXPANDED.
 */
package app.home.screen

import android.content.DialogInterface
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.zalvarix.realtyonegroup.R

object BottomSheetExpandListener : DialogInterface.OnShowListener {
    override fun onShow(dialog: DialogInterface?) {
        // The cast and the !! throw unless the dialog is a BottomSheetDialog that holds a
        // design_bottom_sheet view.
        val bottomSheet: FrameLayout = (dialog as BottomSheetDialog).findViewById<FrameLayout>(R.id.design_bottom_sheet)!!
        val behaviour = BottomSheetBehavior.from(bottomSheet)
        behaviour.state = BottomSheetBehavior.STATE_EXPANDED
    }
}
