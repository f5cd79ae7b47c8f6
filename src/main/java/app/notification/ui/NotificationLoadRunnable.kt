/*
 * Wraps the fragment's current notification response in a new LiveData and observes it with the
 * fragment as lifecycle owner, so the observer runs once the fragment is active. The observer
 * copies the response results into the fragment's arraylist, hides the progress bar and starts a
 * NotificationLoader on a new thread.
 */
package app.notification.ui

import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.melnerex.zalvarix.model.notification.NotificationResponse
import com.melnerex.zalvarix.model.notification.ResultsItem
import com.melnerex.zalvarix.presentation.notification.NotificationFragment
import com.melnerex.zalvarix.presentation.notification.ResponseConsumer

class NotificationLoadRunnable(
    private val fragmentHolder: ResponseConsumer<*>?
) : Runnable {
    override fun run() {
        val mNotificationFragment = fragmentHolder!!.notificationFragment
        val data: MutableLiveData<NotificationResponse> = MutableLiveData()
        // Setting value is only allowed on the main thread, so run must be called there.
        data.value = mNotificationFragment.notificationResponse
        data.observe(fragmentHolder.notificationFragment, Observer { response ->
            fragmentHolder.notificationFragment.arraylist = fragmentHolder.notificationFragment.notificationResponse.results as ArrayList<ResultsItem>
            fragmentHolder.notificationFragment.pbNotification.visibility = View.GONE
            Thread(NotificationLoader(fragmentHolder.notificationFragment)).start()
        })
    }
}
