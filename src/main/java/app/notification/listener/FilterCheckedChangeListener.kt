/*
 * Handles the filter radio buttons in the notification bottom sheet: it records sortOrder, closes
 * the sheet, and either re-sorts the items already loaded or requests page 1 again. The sortOrder
 * strings must match the ones NotificationScrollListener compares when it loads later pages.
 */
package app.notification.listener

import android.widget.RadioGroup
import com.zalvarix.realtyonegroup.R
import com.melnerex.zalvarix.presentation.notification.notification_new.NotificationActivity

internal class FilterCheckedChangeListener(
    private val activity: NotificationActivity
) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        when (checkedId) {
            // Most Recent makes no request: it resets currentPage to 1 and re-sorts adapterItems.
            R.id.rbMostRecent -> {
                activity.currentPage = 1
                activity.sortOrder = "Most Recent"
                activity.mBottomSheetDialog.dismiss()
                activity.notificationAdapter.setItems(
                    activity.adapterItems,
                    "Most Recent"
                )
            }
            // This filter and the next request page 1, passing "0" to hide commented posts and "1"
            // to show only commented posts. An id that matches none of the three buttons does
            // nothing.
            R.id.rbHideComment -> {
                activity.sortOrder = "Hide commented posts"
                activity.mBottomSheetDialog.dismiss()
                activity.fetchNotificationsPage(1, "0")
            }
            R.id.rbShowOnlyCommented -> {
                activity.sortOrder = "Show only commented posts"
                activity.mBottomSheetDialog.dismiss()
                activity.fetchNotificationsPage(1, "1")
            }
        }
    }
}
