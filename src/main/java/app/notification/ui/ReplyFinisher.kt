/*
 * Finishes the reply screen on the UI thread once a reply result arrives. It clears the reply box,
 * dismisses the progress dialog, and ends the activity with RESULT_OK.
 */
package app.notification.ui

import android.app.Activity
import android.widget.EditText
import com.zalvarix.realtyonegroup.R

class ReplyFinisher : Runnable {

    private val host: ReplyResultConsumer<*>

    constructor(host: ReplyResultConsumer<*>) {
        this.host = host
    }

    override fun run() {
        (host.activity.findViewById(R.id.edReply) as EditText).setText("")
        // dismiss the dialog and return OK from the reply activity
        host.activity.dismissProgressDialog()
        // The result must be set before finish so that the launching fragment receives RESULT_OK.
        host.activity.setResult(Activity.RESULT_OK)
        host.activity.finish()
    }
}
