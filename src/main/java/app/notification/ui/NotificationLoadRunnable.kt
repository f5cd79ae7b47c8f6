package app.notification.ui

import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.melnerex.zalvarix.model.notification.NotificationResponse
import com.melnerex.zalvarix.model.notification.ResultsItem
import com.melnerex.zalvarix.presentation.notification.NotificationFragment

/**
 * Runnable that shows the fragment's current notification response and then starts a background
 * NotificationLoader; fragmentHolder must be non-null when run.
 */
class NotificationLoadRunnable(
    private val fragmentHolder: NotificationFragment.ResponseConsumer?
) : Runnable {
    override fun run() {
        val mNotificationFragment = fragmentHolder!!.fragment
        val data: MutableLiveData<NotificationResponse> = MutableLiveData()
        data.h(mNotificationFragment.notificationResponse)
        // The observer lists notificationData.results rather than the observed value, and each
        // emission starts another loader thread.
        data.observe(fragmentHolder.fragment, Observer { response ->
            fragmentHolder.fragment.setNotifications(fragmentHolder.fragment.notificationData.results as ArrayList<ResultsItem>)
            fragmentHolder.fragment.progressBar.visibility = View.GONE
            Thread(NotificationLoader(fragmentHolder.fragment)).start()
        })
    }
}
