/*
 * Saves the message text as the pending title in shared preferences and sets "temp_title_main" to
 * "Title". It then reports the title through the shared callback. SubmitClickListener later reads
 * both keys.
 */
package app.broadcast.compose

import android.content.SharedPreferences
import android.view.View
import com.melnerex.zalvarix.common.AppApplication

class DoneClickListener(private val fragment: EnterMessageFragment) : View.OnClickListener {

    override fun onClick(arg0: View) {

       fragment.title = fragment.messageEditText.text.toString()

        val title = fragment.title
        val edits: SharedPreferences.Editor = AppApplication.getSharedPref().edit()
        edits.putString("temp_title", title)
        edits.apply()
        val main = "Title"
        val edit: SharedPreferences.Editor = AppApplication.getSharedPref().edit()
        edit.putString("temp_title_main", main)
        edit.apply()
        // Throws if changeViewPagerCallback was never assigned.
        EnterMessageFragment.changeViewPagerCallback.onResult(true, fragment.title)

    }

}
