/*
 * Shows the request-success dialog on the activity's UI thread. Its confirm button clears the task
 * stack and opens HomeActivity, while "No" does nothing.
 */
package appointment.vendor

import android.content.Intent
import android.util.Log
import android.view.View
import com.zalvarix.realtyonegroup.R
import com.melnerex.zalvarix.presentation.home.home_activity.HomeActivity

class RequestSuccessTask (final var consumer: RequestSuccessConsumer<*>): Runnable{
    override fun run() {
        consumer!!.activity.runOnUiThread {
            try {

                app.dialog.showIconDialogWithCancel(
                    consumer!!.activity,
                    "green",
                    consumer!!.activity.resources.getString(R.string.str_request_success),
                    consumer!!.activity.resources.getString(R.string.str_request_success_desc),
                    consumer!!.activity.resources.getString(R.string.txt_got_it),
                    View.OnClickListener {
                        val i = Intent(consumer!!.activity, HomeActivity::class.java)
                        // CLEAR_TASK together with NEW_TASK removes every activity in the current
                        // task, so HomeActivity starts as the only one and back cannot return to
                        // the form.
                        i.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                        consumer!!.activity.startActivity(i)
                        consumer!!.activity.finish()
                        // Called after startActivity and finish so the switch uses fades instead
                        // of the default animation.
                        consumer!!.activity.overridePendingTransition(
                            android.R.anim.fade_in,
                            android.R.anim.fade_out
                        )

                    },
                    "No",
                    NoOpClickListener)
            } catch (e: java.lang.Exception) {
                // Any exception while building or showing the dialog is only logged, which leaves
                // the user on the form.
                val msg = e.toString()
                Log.e("RelocateApp", msg)
            }
        }
    }
}
