/*
 * Handles a successful notification response: stores it on the fragment, stops the progress dialog
 * and swipe spinner, then recomputes totalPages. If results are non-empty it posts
 * NotificationLoadRunnable to the UI thread, otherwise HideLoadingRunnable.
 */
package com.melnerex.zalvarix.presentation.notification

import android.util.Log

import app.notification.ui.HideLoadingRunnable
import app.notification.ui.NotificationLoadRunnable

import com.melnerex.zalvarix.model.notification.NotificationResponse

import io.reactivex.functions.Consumer

class ResponseConsumer<T> internal constructor(val notificationFragment: NotificationFragment) :
    Consumer<Any?> {
    override fun accept(response: Any?) {
        val responseModel = response as NotificationResponse
        Log.e("ZalvaRix", "on Success")
        notificationFragment.dismissProgressDialog()
        notificationFragment.notificationResponse = responseModel
        notificationFragment.swipe.isRefreshing = false

        // results!! and count!! throw NullPointerException if the response lacks them.
        if (notificationFragment.notificationResponse.results!!.isNotEmpty()) {
            // Ten notifications per page; a partly filled last page counts as one more
            notificationFragment.totalPages =
                if ((notificationFragment.notificationResponse.count!!.also {
                        notificationFragment.totalPages =
                            it / 10
                    }) % 10 >= 1 && notificationFragment.notificationResponse.count!! % 10 <= 9
                ) notificationFragment.totalPages + 1 else notificationFragment.totalPages
            notificationFragment.activity?.runOnUiThread(NotificationLoadRunnable(this))
        } else {
            notificationFragment.activity?.runOnUiThread(HideLoadingRunnable(this))
        }
    }

}
