/*
 * Click listener that asks for logout confirmation in a two-button dialog. LOGOUT calls
 * NewHomeFragment.logoutAndOpenLogin for the fragment, and Cancel only closes the dialog.
 */
package app.home.screen

import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.dialog.showTwoButtonDialog
import com.melnerex.zalvarix.presentation.home.new_home_screen.NewHomeFragment

internal class LogoutClickListener(
    private val fragment: NewHomeFragment
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // The as? cast gives null when the fragment is detached or its host is not an
        // AppCompatActivity, and the click then shows nothing.
        val activity = fragment.activity as? AppCompatActivity
        if (activity != null) {
            showTwoButtonDialog(
                activity,
                "Logout",
                "Are you sure do you want to logout?",
                "LOGOUT", "Cancel",
                { _, _ ->
                    NewHomeFragment.logoutAndOpenLogin(fragment)
                }, DismissClickListener
            )
        }
    }

    /**
     * A single stateless instance shared by every dialog. It only dismisses the dialog it is
     * called for.
     */
    private object DismissClickListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface?, which: Int) {
            dialog?.dismiss()
        }
    }
}
