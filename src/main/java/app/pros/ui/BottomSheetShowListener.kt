/*
 * Sets a bottom-sheet dialog's collapsed peek height from the system display height when the
 * dialog is shown.
 */
package app.pros.ui

import android.content.DialogInterface
import android.content.res.Resources
import android.view.View
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.zalvarix.realtyonegroup.R

object BottomSheetShowListener : DialogInterface.OnShowListener {
    override fun onShow(di: DialogInterface?) {
        // The cast throws if this listener is attached to any dialog other than a
        // BottomSheetDialog, and the !! below throws if the sheet container view is not found.
        val bottomSheet =
            (di as BottomSheetDialog).findViewById<View>(R.id.design_bottom_sheet) as FrameLayout?
        val behavior = BottomSheetBehavior.from(bottomSheet!!)
        // Leaves 400px of the screen uncovered by the sheet
        val height = Resources.getSystem().displayMetrics.heightPixels - 400
        // On a display reporting 1920 pixels high, the peek height becomes 1520, the height the
        // sheet shows while collapsed.
        behavior.setPeekHeight(height)
    }
}
