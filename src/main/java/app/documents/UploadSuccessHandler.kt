/*
 * Ends an upload screen after success. It hides pbProgress, shows the uploaded toast and writes
 * the document's folders_id and two update flags into the activity's intent, then returns that
 * intent as an OK result and finishes.
 */
package app.documents

import android.app.Activity
import android.view.View
import android.widget.Toast
import com.zalvarix.realtyonegroup.R

class UploadSuccessHandler(val owner: UploadHost) : Runnable {
    override fun run() {
        owner.activity.findViewById<View>(R.id.pbProgress).visibility = View.GONE
        Toast.makeText(
            owner.activity,
            owner.activity.getString(R.string.str_uploaded_success),
            Toast.LENGTH_SHORT
        ).show()
        owner.activity.intent.putExtra(" ", owner.activity.documentResultModel.folders_id)
        owner.activity.intent.putExtra("is_update", true)
        owner.activity.intent.putExtra("is_update_category", true)
        // The activity's own launching intent, now carrying the extras above, is reused as the
        // result data.
        owner.activity.setResult(Activity.RESULT_OK, owner.activity.intent)
        owner.activity.finish()
    }
}
