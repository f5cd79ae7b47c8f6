package app.broadcast.compose

import android.view.View
import com.google.android.material.chip.Chip
import kotlin.jvm.internal.Ref

/**
 * chipRef.element must already hold the Chip this listener removes.
 */
class ChipRemover(private val fragment: UserTypeFragment, private val chipRef: Ref.ObjectRef<Any?>) : View.OnClickListener {

    override fun onClick(p0: View?) {
        fragment.getChipGroup().removeView(chipRef.element as Chip)
        // Counts the chips that remain after the removal.
        fragment.selectedCountText.text =
                fragment.getChipGroup().childCount.toString() + " Selected"
    }
}
