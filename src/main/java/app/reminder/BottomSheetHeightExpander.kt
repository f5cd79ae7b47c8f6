/*
 * Show listener that sets a BottomSheetDialog's collapsed peek height to nearly the full screen
 * height when the dialog appears.
 */
package app.reminder

import android.content.DialogInterface
import android.content.res.Resources
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.zalvarix.realtyonegroup.R

internal object BottomSheetHeightExpander : DialogInterface.OnShowListener {
    override fun onShow(di: DialogInterface?) {
        val layout =
            (di as BottomSheetDialog).findViewById<FrameLayout>(R.id.design_bottom_sheet)
        // The peek is the whole display height in pixels minus 400, so a 2000 px tall screen gives
        // a 1600 px peek.
        BottomSheetBehavior.from(layout!!).peekHeight = Resources.getSystem().displayMetrics.heightPixels - 400
    }
}
