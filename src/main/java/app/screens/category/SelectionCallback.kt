package app.screens.category

import android.view.View

/**
 * Told by VendorAdapter's select buttons which vendor was selected or deselected; the screen keeps
 * the selection and enables its request button.
 */
interface SelectionCallback {
    var bottomView: View

    /**
     * isSelected carries the new state, so implementors set it rather than toggle it.
     */
    fun setVendorSelectedById(isSelected: Boolean, id: String)
}
