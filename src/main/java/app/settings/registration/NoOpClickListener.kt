package app.settings.registration

import android.view.View

/**
 * Ignores clicks; passed as the "No" action of the phone-updated dialog.
 */
object NoOpClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
    }
}
