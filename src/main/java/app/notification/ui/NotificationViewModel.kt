/*
 * Fetches pages of notifications from the API and exposes each page as an Observable of
 * NotificationResponse. Each method builds an auth header from the stored access token, then wraps
 * the ApiService call in Observable.create. The request runs on the io scheduler and delivers on
 * the main thread. In getNotificationsByType, the results first go through ResultsSaver, which
 * dates and stores them on its own thread. A forwarder then emits the original response, and
 * failures from either stage reach the subscriber through onError.
 */
package app.notification.ui

import android.content.Context
import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.ViewModel
import com.zalvarix.api.ApiService
import app.network.ServiceLocator
import com.melnerex.zalvarix.common.AppApplication
import com.melnerex.zalvarix.model.notification.NotificationResponse
import com.melnerex.zalvarix.model.notification.ResultsItem
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Keeps no fields, so every call reads the token again and builds an independent Observable.
 */
class NotificationViewModel(_context: Context) : ViewModel() {


    /**
     * The commented-post filter and the fixed "Notification" kind go straight to the endpoint;
     * unlike getNotificationsByType, the results are not saved locally here.
     */
    fun getNotifications(page: Int, commentedPosts: String): Observable<NotificationResponse> {
        // Stays empty when no token is stored; otherwise a stored value "abc" becomes the header
        // "token abc".
        var authToken = ""
        if (!TextUtils.isEmpty(AppApplication.getSharedPref().getString("accessToken", "")!!)
        ) authToken =
            "token " + AppApplication.getSharedPref().getString("accessToken", "")!!


        // Nothing is requested until the returned Observable is subscribed, and each subscription
        // issues its own request.
        return Observable.create<NotificationResponse>({ emitter ->
            ServiceLocator.get().fetchService(ApiService::class.java).getCommentedPostNotifications(
                authToken,
                page, commentedPosts, "Notification"
            ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        emitter.onNext(it)
                    },
                    {
                        emitter.onError(it)
                        Log.e("ZalvaRix", "on error " + it.message)
                    },
                    {
                        // Completion of the inner request is only logged, so the returned
                        // Observable emits values and errors but never onComplete.
                        Log.e("ZalvaRix", "on complete")
                    }
                )
        })
    }

    fun getNotificationsByType(page: Int, type: String): Observable<NotificationResponse> {
        var authToken = ""
        if (!TextUtils.isEmpty(AppApplication.getSharedPref().getString("accessToken", "")!!)
        ) authToken =
            "token " + AppApplication.getSharedPref().getString("accessToken", "")!!

        // "All" queries the commented-post endpoint with empty filters; any other value is passed
        // as the type to the realtor endpoint.
        if (type == "All") {
            return Observable.create<NotificationResponse>({ emitter ->
                ServiceLocator.get().fetchService(ApiService::class.java).getCommentedPostNotifications(
                    authToken,
                    page, "", ""
                ).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        {
                            // The response is emitted only after ResultsSaver has dated and stored
                            // every item; a failure while saving is passed on as an error.
                            Observable.create(ResultsSaver(it.results as List<ResultsItem>))
                                .subscribe(ResultResponseForwarder(emitter, it), { e -> emitter.onError(e) })
                        },
                        {
                            emitter.onError(it)
                            Log.e("ZalvaRix", "on error " + it.message)
                        },
                        {
                            Log.e("ZalvaRix", "on complete")
                        }
                    )
            })
        } else {
            return Observable.create<NotificationResponse>({ emitter ->
                ServiceLocator.get().fetchService(ApiService::class.java).getRealtorNotifications(
                    authToken,
                    page, type
                ).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        {
                            // Same save-then-emit flow as the "All" branch. The list ResultsSaver
                            // emits is ignored, and only the fetched response reaches the
                            // subscriber.
                            Observable.create(ResultsSaver(it.results as List<ResultsItem>))
                                .subscribe(ResponseForwarder(emitter, it), { e -> emitter.onError(e) })
                        },
                        {
                            emitter.onError(it)
                            Log.e("ZalvaRix", "on error " + it.message)
                        },
                        {
                            Log.e("ZalvaRix", "on complete")
                        }
                    )
            })
        }
    }
}
