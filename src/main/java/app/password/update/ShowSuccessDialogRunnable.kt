/*
 * Posted to the UI thread after a successful password update: it hides the progress dialog and
 * shows a green icon dialog. That dialog's confirm button closes it and leaves the screen.
 */
package app.password.update

import android.view.View
import app.dialog.dialog
import app.dialog.showIconDialogWithCancel
import com.zalvarix.realtyonegroup.R

class ShowSuccessDialogRunnable(private val holder: UpdatePasswordClickListener.UpdateResponseConsumer) : Runnable 
{
    override fun run() 
    {
        holder.clickListener.activity.dismissProgressDialog()
        showIconDialogWithCancel(holder.clickListener.activity,"green",holder.clickListener.activity.resources.getString(R.string.str_updated_password_title),
            holder.clickListener.activity.resources.getString(R.string.str_updated_password_title),
            holder.clickListener.activity.resources.getString(R.string.txt_got_it), View.OnClickListener {
            dialog.dismiss()
            // onBackPressed then leaves the update screen.
            holder.clickListener.activity.onBackPressed()
        },"No",DismissClickListener)
    }
    // Listener for the dialog's second button, labelled "No"; it does nothing.
    object DismissClickListener : View.OnClickListener
    {
        override fun onClick(view: View?)
        {

        }
    }
}
