package app.broadcast.compose

import android.view.View
import com.google.android.material.chip.Chip

/**
 * Removes the given chip from the fragment's chip group.
 */
class ChipRemover(private val fragment: UserTypeFragment, private val chip: Chip) : View.OnClickListener {

    override fun onClick(p0: View?) {
        fragment.getChipGroup().removeView(chip)
        // Counts the chips that remain after the removal.
        fragment.tvSelected.text =
                fragment.getChipGroup().childCount.toString() + " Selected"
    }
}
