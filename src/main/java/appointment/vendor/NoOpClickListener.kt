/*
 * Click listener whose click does nothing, used for the success dialog's "No" button.
 */
package appointment.vendor

import android.view.View

object NoOpClickListener : View.OnClickListener{
    override fun onClick(view: View?) {

    }
}
