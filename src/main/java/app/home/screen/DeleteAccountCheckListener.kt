/*
 * Checkbox click listener: when checked, it enables the delete button at full opacity; when
 * unchecked, it disables the button and dims it to 0.3 alpha.
 */
package app.home.screen

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import kotlin.jvm.internal.Ref

/**
 * The Ref.ObjectRef holders are read at click time, so views set after construction are seen; both
 * must be non-null by then or the !! throws.
 */
class DeleteAccountCheckListener(
    val checkBox: Ref.ObjectRef<AppCompatCheckBox?>,
    val deleteButton: Ref.ObjectRef<TextView?>
) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (checkBox.element!!.isChecked()) {
            deleteButton.element!!.setAlpha(1F)
            deleteButton.element!!.setEnabled(true)
        } else {
            deleteButton.element!!.setAlpha(0.3F)
            deleteButton.element!!.setEnabled(false)
        }
    }
}
