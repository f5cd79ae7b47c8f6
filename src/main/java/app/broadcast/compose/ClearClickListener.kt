/*
 * Hides the keyboard, then turns the typed address into a chip.
 */
package app.broadcast.compose

import android.view.View

class ClearClickListener(val fragment: UserTypeFragment) : View.OnClickListener {

    override fun onClick(arg0: View) {
        fragment.hideKeyboard(fragment)
      fragment.addEmailChip()
    }
}
