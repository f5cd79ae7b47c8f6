/*
 * When a bottom-sheet dialog is shown, sets its peek height to the screen height minus 400 pixels,
 * so the sheet opens almost fully.
 */
package app.broadcast.reply

import android.content.DialogInterface
import android.content.res.Resources
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.zalvarix.realtyonegroup.R

internal object BottomSheetShowListener : DialogInterface.OnShowListener {
    override fun onShow(dialog: DialogInterface?) {
        // This cast requires the dialog to be a BottomSheetDialog.
        val d = dialog as BottomSheetDialog
        val bottomSheet = d.findViewById<FrameLayout>(R.id.design_bottom_sheet)
        // If the dialog has no design_bottom_sheet view, findViewById returns null and the !!
        // throws.
        val bsBehavior = BottomSheetBehavior.from<FrameLayout>(bottomSheet!!)
        // System display metrics are in pixels; a 2000-pixel-tall screen gives a peek height of
        // 1600.
        bsBehavior.peekHeight = Resources.getSystem().displayMetrics.heightPixels - 400
    }
}
