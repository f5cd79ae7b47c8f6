package app.broadcast.reply

import android.view.View

/**
 * The delete dialog's negative choice: nothing further to do.
 */
internal object NoOpClickListener : View.OnClickListener {
    override fun onClick(it: View) {}
}
