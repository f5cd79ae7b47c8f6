/*
 * On the UI thread, wraps the activity's current notificationResponse in a new LiveData and
 * observes it with the activity as lifecycle owner. The observer therefore fires once the activity
 * is at least started. It appends the results to resultsList, updates which loading and title
 * views are visible, clears adapterItems and cachedResultsByFilter, and then starts a
 * NotificationLoader on a new background thread.
 */
package app.notification.listener

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.zalvarix.realtyonegroup.R
import com.melnerex.zalvarix.model.notification.NotificationResponse
import com.melnerex.zalvarix.model.notification.ResultsItem
import com.melnerex.zalvarix.presentation.notification.notification_new.NotificationSuccessConsumer
import java.util.ArrayList

internal class NotificationLoadRunnable(
    private val parent: NotificationSuccessConsumer
) : Runnable {
    override fun run() {
        val activity = parent.activity
        // The value is set before observe so that LiveData hands this value to the observer as
        // soon as the observer becomes active.
        val mutableLiveData = MutableLiveData<NotificationResponse>().apply {
            value = activity.notificationResponse
        }
        mutableLiveData.observe(activity, object : Observer<NotificationResponse> {
            override fun onChanged(t: NotificationResponse) {
                // Results are appended, not replaced, so each run grows resultsList. Results that
                // are null or not an ArrayList make this cast throw.
                parent.activity.resultsList.addAll(parent.activity.notificationResponse.results as ArrayList<ResultsItem>)
                parent.activity.findViewById<ProgressBar>(R.id.pbNotification).visibility =
                    View.GONE
                parent.activity.findViewById<RelativeLayout>(R.id.rlTitle).visibility =
                    View.VISIBLE
                parent.activity.findViewById<ImageView>(R.id.ivGif).visibility = View.GONE
                // Both collections are replaced before the loader thread starts, so it always
                // starts from an empty list and an empty map.
                parent.activity.adapterItems = ArrayList<Any>()
                parent.activity.cachedResultsByFilter = linkedMapOf()
                Thread(
                    NotificationLoader(
                        parent.activity
                    )
                ).start()
            }
        })
    }
}
