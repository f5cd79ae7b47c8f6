/*
 * Closes the activity's bottom sheet dialog when the attached view is clicked.
 */
package app.settings.registration

import android.view.View
import com.melnerex.zalvarix.presentation.settings.SettingsDetailActivity

class DismissClickListener(val activity: SettingsDetailActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.mBottomSheetDialog.dismiss()
    }
}
