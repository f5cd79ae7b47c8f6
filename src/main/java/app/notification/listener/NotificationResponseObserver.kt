/*
 * Pushes the activity's current notification response through a fresh LiveData that is observed
 * with the activity as lifecycle owner. When the value arrives it stores the results, swaps the
 * progress bar for the title and hands the list to the adapter with a label chosen by the holder's
 * type.
 */
package app.notification.listener

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import com.zalvarix.realtyonegroup.R
import com.melnerex.zalvarix.model.notification.NotificationResponse
import com.melnerex.zalvarix.model.notification.ResultsItem
import com.melnerex.zalvarix.presentation.notification.notification_new.NotificationLoadConsumer

class NotificationResponseObserver(private val holder: NotificationLoadConsumer) : Runnable {
    override fun run() {
        val notificationResponseMLD = MutableLiveData<NotificationResponse>()
        // setValue must be called on the main thread, so run has to execute there.
        notificationResponseMLD.value = holder.activity.notificationResponse

        notificationResponseMLD.observe(holder.activity, object : Observer<NotificationResponse> {
            override fun onChanged(response: NotificationResponse) {
                // Reads the activity's notificationResponse field rather than the delivered
                // response argument.
                holder.activity.resultsList = holder.activity.notificationResponse.results as ArrayList<ResultsItem>
                holder.activity.findViewById<ProgressBar>(R.id.pbNotification).setVisibility(View.GONE)
                holder.activity.findViewById<RelativeLayout>(R.id.rlTitle).setVisibility(View.VISIBLE)
                holder.activity.findViewById<ImageView>(R.id.ivGif).setVisibility(View.GONE)

                // A type other than "1" or "0" still updates the views but leaves the adapter
                // untouched.
                if (holder.type == "1") {
                    holder.activity.notificationAdapter.setItems(holder.activity.resultsList as ArrayList<Any>, "Show only commented posts")
                } else if (holder.type == "0") {
                    holder.activity.notificationAdapter.setItems(holder.activity.resultsList as ArrayList<Any>, "Hide commented posts")
                }
            }
        })
    }

}
