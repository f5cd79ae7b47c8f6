/*
 * Sets the peek height of a bottom sheet dialog when it is shown, so that the collapsed sheet
 * covers most of the screen.
 */
package app.project.past

import android.content.DialogInterface
import android.content.res.Resources
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.zalvarix.realtyonegroup.R

object BottomSheetShowListener: DialogInterface.OnShowListener {
    override fun onShow(di: DialogInterface?) {
        val dialog = di as BottomSheetDialog
        val bottomSheet = dialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)
        val behavior = BottomSheetBehavior.from(bottomSheet!!)
        val displayMetrics = Resources.getSystem().getDisplayMetrics()
        val height = displayMetrics.heightPixels
        // The peek height is the full display height minus 400 pixels, so a 2000-pixel-tall
        // display gives a peek height of 1600 pixels.
        behavior.peekHeight = height - 400
    }
}
