/*
 * Keeps the finish button usable only while the watched text is non-empty. Only onTextChanged
 * acts.
 */
package app.documents

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.widget.TextView
import com.zalvarix.realtyonegroup.R
import com.melnerex.zalvarix.presentation.documents.AddNewFolderActivity

internal class FinishButtonTextWatcher(private val activity: AddNewFolderActivity) : TextWatcher {

    override fun afterTextChanged(s: Editable?) {

    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, star: Int, before: Int, count: Int) {
        // A null or empty sequence takes the else branch, for example after the user deletes the
        // last character. The button is then dimmed to 0.5 alpha and disabled.
        if (s != null && !TextUtils.isEmpty(s)) {
            activity.findViewById<TextView>(R.id.btnFinish).alpha = 1f
            activity.findViewById<TextView>(R.id.btnFinish).isEnabled = true
        } else {
            activity.findViewById<TextView>(R.id.btnFinish).alpha = 0.5f
            activity.findViewById<TextView>(R.id.btnFinish).isEnabled = false
        }
    }
}
