/*
 * Completes a document edit request on the UI thread, in the same way as
 * DocumentDetailOpenHomeRunnable. It hides the pbDoc progress bar, then either opens HomeActivity
 * tagged as coming from documents on HTTP 204 or shows the reason phrase in a toast.
 */
package app.documents

import android.content.Intent
import android.view.View
import android.widget.ProgressBar
import android.widget.Toast
import com.zalvarix.realtyonegroup.R
import com.melnerex.zalvarix.presentation.home.home_activity.HomeActivity
import retrofit2.Response

class OpenHomeRunnable(
        private val activity: EditDocumentConsumer<*>,
        private val response: Response<*>
) : Runnable {
    override fun run() {
        val editActivity = activity.activity
        val progressBar = editActivity.findViewById<View>(R.id.pbDoc) as ProgressBar
        progressBar.setVisibility(View.GONE)
        val textResponse = response.raw()
        if (textResponse.code() == 204) {
            editActivity.setIntent(Intent(editActivity, HomeActivity::class.java))
            editActivity.getIntent().putExtra("isFrom", "fromDocument")
            editActivity.startActivity(editActivity.getIntent())
        } else {
            // 0 is the value of Toast.LENGTH_SHORT. Codes other than 204, including 200, land
            // here.
            Toast.makeText(editActivity, textResponse.message(), 0).show()
        }
    }
}
