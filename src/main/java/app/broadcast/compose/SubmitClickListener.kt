/*
 * Sends the composed broadcast on click. It reads the values DoneClickListener left in shared
 * preferences and collects every chip's text as recipients. It then calls addBroadcast while a
 * progress dialog shows. Success posts BackClickRunnable to leave the screen; failure closes the
 * dialog and shows the error.
 */
package app.broadcast.compose

import android.text.TextUtils
import android.view.View
import android.widget.Toast
import com.google.android.material.chip.Chip
import com.melnerex.zalvarix.common.AppApplication
import com.melnerex.zalvarix.model.broadcast.AddBroadcastResponse
import io.reactivex.functions.Consumer

class SubmitClickListener(val fragment: UserTypeFragment) : View.OnClickListener {

    override fun onClick(arg0: View) {


        // With the values DoneClickListener writes, selectedUserTypeName holds the message text
        // and selectedEmail holds "Title".
        fragment.selectedUserTypeName = AppApplication.getSharedPref().getString("temp_title", "")!!
        fragment.selectedEmail = AppApplication.getSharedPref().getString("temp_title_main", "")!!
        fragment.selectedColor = AppApplication.getSharedPref().getString("temp_image", "")!!

        // An empty title only shows a toast; nothing is sent and no dialog appears.
        if (TextUtils.isEmpty(fragment.selectedUserTypeName)) {
            Toast.makeText(
                fragment.activity,
                "Title Text Can't be empty",
                Toast.LENGTH_SHORT
            ).show()
        } else {
            // Each click builds a fresh list, so recipients from an earlier attempt are not
            // repeated. Duplicate chips are each sent.
            fragment.selectedEmails = ArrayList()
            for (i in 0 until fragment.getChipGroup().childCount) {
                // Every child must be a Chip, or the cast throws outside the try below.
                val chip: Chip = fragment.getChipGroup().getChildAt(i) as Chip
                fragment.selectedEmails.add(chip.text.toString())
            }
            fragment.hideKeyboard(fragment)
            // Catches only exceptions thrown while the call is built and subscribed; later errors
            // reach the second consumer.
            try {
                fragment.showProgressDialog()

                fragment.userTypeHelper.addBroadcast(
                    fragment.selectedEmail,
                    fragment.selectedUserTypeName,
                    fragment.selectedColor,
                    "",
                    fragment.selectedUserTypeId,
                    fragment.selectedEmails
                )
                    .subscribe(object : Consumer<Any?> {
                        override fun accept(result: Any?) {
                            val response = result as AddBroadcastResponse


                            fragment.activity!!.runOnUiThread(BackClickRunnable(this@SubmitClickListener))
                        }
                    }, object : Consumer<Any?> {
                        override fun accept(result: Any?) {
                            val error = result as Throwable
                            fragment.dismissProgressDialog()
                            fragment.showError(error)
                        }
                    })
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
