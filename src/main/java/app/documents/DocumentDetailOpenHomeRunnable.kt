/*
 * Finishes a document detail request on the UI thread. It hides the progress bar, then opens
 * HomeActivity on HTTP 204 or shows the status message in a toast otherwise.
 */
package app.documents

import android.content.Intent
import android.view.View
import android.widget.ProgressBar
import android.widget.Toast
import com.zalvarix.realtyonegroup.R
import com.melnerex.zalvarix.presentation.home.home_activity.HomeActivity
import retrofit2.Response

class DocumentDetailOpenHomeRunnable(
        private val owner: DocumentDetailConsumer<*>,
        private val response: Response<*>
) : Runnable {
    override fun run() {
        val activity = owner.activity
        val progressBar = activity.findViewById<View>(R.id.pbDoc) as ProgressBar
        progressBar.setVisibility(View.GONE)
        val textResponse = response.raw()
        // Only 204 No Content counts as success. Any other code, even 200, shows the HTTP reason
        // phrase instead.
        if (textResponse.code() == 204) {
            // Replaces the activity's own intent with the new one before launching it.
            activity.intent = Intent(activity, HomeActivity::class.java)
            activity.intent.putExtra("isFrom", "fromDocument")
            activity.startActivity(activity.intent)
        } else {
            Toast.makeText(activity, textResponse.message(), Toast.LENGTH_SHORT).show()
        }
    }
}
