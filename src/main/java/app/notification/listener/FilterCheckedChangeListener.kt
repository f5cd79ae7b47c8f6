package app.notification.listener

import android.widget.RadioGroup
import com.zalvarix.realtyonegroup.R
import com.melnerex.zalvarix.presentation.notification.notification_new.NotificationActivity

/**
 * Applies the chosen filter, closes the sheet, and shows the matching results.
 */
internal class FilterCheckedChangeListener(
    private val activity: NotificationActivity
) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        when (checkedId) {
            // Most Recent reuses the already loaded adapter items; the other two filters fetch
            // page 1 again.
            R.id.rbMostRecent -> {
                activity.currentPage = 1
                activity.setSortOrder("Most Recent")
                activity.bottomSheetDialog.dismiss()
                activity.notificationAdapter.updateList(
                    activity.adapterItems,
                    "Most Recent"
                )
            }
            R.id.rbHideComment -> {
                activity.setSortOrder("Hide commented posts")
                activity.bottomSheetDialog.dismiss()
                activity.fetchNotificationsPage(1, "0")
            }
            R.id.rbShowOnlyCommented -> {
                activity.setSortOrder("Show only commented posts")
                activity.bottomSheetDialog.dismiss()
                activity.fetchNotificationsPage(1, "1")
            }
        }
    }
}
