/*
 * Click handler that blanks three temporary draft keys in shared preferences and then closes the
 * activity.
 */
package app.broadcast.reply

import android.view.View
import androidx.core.content.edit
import com.melnerex.zalvarix.common.AppApplication
import com.melnerex.zalvarix.presentation.broadcast.EnterTextActivity

class ClearTempDataClickListener(val activity:EnterTextActivity):View.OnClickListener{

    /**
     * Empties the stored values of temp_title, temp_title_main and temp_image.
     */
    override fun onClick(p0: View?) {
        // replace temp data with empty

        AppApplication.getSharedPref().edit(commit = false) {putString("temp_title", "")}
        // Each edit with commit = false applies on its own: the in-memory value changes at once
        // and the disk write happens in the background.
        AppApplication.getSharedPref().edit(commit = false) {
            putString("temp_title_main", "")
        }
        AppApplication.getSharedPref().edit(commit = false) {putString("temp_image", "")}

        // The activity is closed after the three writes are queued, so later reads already see
        // empty strings.
        activity.finish()
    }


}
