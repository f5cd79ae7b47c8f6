/*
 * Forwards a click on the view it is attached to into the notification screen's back handling.
 */
package app.notification.listener

import android.view.View
import com.melnerex.zalvarix.presentation.notification.notification_new.NotificationActivity

class BackClickListener(private val mActivity: NotificationActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        mActivity.onBackPressed()
    }

}
