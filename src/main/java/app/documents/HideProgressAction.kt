/*
 * Hides the pbAddDocument progress bar. The change is posted with runOnUiThread because the Action
 * may be called off the main thread, and views must be touched on it.
 */
package app.documents

import android.view.View
import android.widget.ProgressBar
import com.zalvarix.realtyonegroup.R
import com.melnerex.zalvarix.presentation.documents.AddNewFolderActivity
import io.reactivex.functions.Action

class HideProgressAction(private val activity: AddNewFolderActivity) : Action {
    override fun run() {
        activity.runOnUiThread(Runnable {
            val progressBar = activity.findViewById<ProgressBar>(R.id.pbAddDocument)
            progressBar.visibility = View.GONE


        })
    }

}
