/*
 * Click handler for the delete-account dialog. When the checkbox held in objectRef is ticked, it
 * shows progress, subscribes the success, failure and completion handlers to the view model's
 * deleteUser stream and closes the dialog. Otherwise it leaves the dialog open and asks the user
 * to agree.
 */
package app.home.screen

import android.app.AlertDialog
import android.view.View
import android.widget.Toast
import androidx.appcompat.widget.AppCompatCheckBox
import io.reactivex.internal.functions.Functions
import com.melnerex.zalvarix.presentation.home.new_home_screen.NewHomeFragment
import kotlin.jvm.internal.Ref

class TermsAgreeClickListener(
    val fragment: NewHomeFragment,
    val objectRef: Ref.ObjectRef<*>,
    val alertDialog: AlertDialog
) : View.OnClickListener {

    override fun onClick(view: View?) {
        // The ref's element must already hold the dialog's checkbox; any other value makes this
        // cast throw.
        val appCompatCheckBox = objectRef.element as AppCompatCheckBox
        if (appCompatCheckBox.isChecked) {
            try {
                fragment.showProgressDialog()
                fragment.viewModel!!.deleteUser().subscribe(
                    DeleteUserSuccessHandler(fragment),
                    DeleteUserFailureHandler(fragment),
                    OnCompleteHandler(fragment),
                    Functions.emptyConsumer()
                )
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
            // The dialog is dismissed even when subscribing threw, since the catch only logs.
            alertDialog.dismiss()
        } else {
            Toast.makeText(
                fragment.requireContext(),
                "Please agree the terms",
                Toast.LENGTH_SHORT
            ).show()
        }
    }
}
