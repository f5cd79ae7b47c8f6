/*
 * When a BottomSheetDialog opens, finds its design_bottom_sheet frame and sets the sheet's peek
 * height from the screen height. Any other dialog type makes the cast throw.
 */
package app.notification.listener

import android.content.DialogInterface
import android.content.res.Resources
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.zalvarix.realtyonegroup.R

internal object BottomSheetShowListener : DialogInterface.OnShowListener {
    override fun onShow(di: DialogInterface?) {
        val sheetDialog = di as BottomSheetDialog
        val bottomSheet = sheetDialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)
        val bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet!!)
        // The system display metrics give raw pixels, not dp, so on a screen 2400 pixels tall the
        // sheet peeks at 2000 pixels.
        bottomSheetBehavior.peekHeight = Resources.getSystem().displayMetrics.heightPixels - 400
    }
}
