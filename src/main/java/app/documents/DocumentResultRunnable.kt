/*
 * Hides the edit screen's progress bar, returns the updated document and any category change
 * through the activity's own intent as RESULT_OK, and closes the activity.
 */
package app.documents

import android.app.Activity
import android.view.View
import android.widget.ProgressBar
import com.zalvarix.realtyonegroup.R

class DocumentResultRunnable(val editActivityConsumer: DocumentUpdateConsumer) : Runnable {

    override fun run() {

        editActivityConsumer.activity.apply {

            findViewById<ProgressBar>(R.id.pbDoc).visibility = View.GONE

            // updateDocument was set by DocumentUpdateConsumer just before this runnable was
            // posted.
            intent.putExtra("updated_model", updateDocument)

            //for changing the category
            if (isCategoryChanged) {
                intent.putExtra("is_category_changed", isCategoryChanged)
                intent.putExtra("changed_category", changedCategory)
            }

            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }
}
