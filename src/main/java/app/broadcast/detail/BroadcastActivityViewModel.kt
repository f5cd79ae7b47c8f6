/*
 * Keeps a paged stream of broadcasts and sends delete requests for broadcast posts. The Pager gets
 * its sources from BroadcastPagingSourceFactory, which passes each loaded list to
 * StoreBroadcastActivityRef so it is written to the local database in viewModelScope.
 * requestWithId reads the access token from shared preferences and wraps the deleteBroadcastPost
 * call in an Observable. SuccessConsumer and ErrorConsumer feed that call's result into the
 * Observable.
 */
package app.broadcast.detail

import android.annotation.SuppressLint
import android.text.TextUtils
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import app.network.ServiceLocator
import com.zalvarix.api.ApiService
import com.melnerex.zalvarix.common.AppApplication
import com.melnerex.zalvarix.model.StringModelResponse
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class BroadcastActivityViewModel : ViewModel() {
    /**
     * Kept between calls, so when the stored token is empty the header from an earlier call is
     * sent again.
     */
    private var authHeader: String = ""

    // Pages of sent broadcasts, kept across configuration changes; each page is also stored locally.
    val broadcasts = Pager(PagingConfig(pageSize = 10), pagingSourceFactory = BroadcastPagingSourceFactory(this)::invoke)
        .flow.cachedIn(viewModelScope)

    @SuppressLint("CheckResult")
    fun requestWithId(id: String): Observable<StringModelResponse> {

        // The header is only rebuilt when a non-empty token is stored, as "token " followed by the
        // token.
        if (!TextUtils.isEmpty(AppApplication.getSharedPref().getString("accessToken", "")!!)) {
            authHeader = "token " + AppApplication.getSharedPref().getString(
                "accessToken", "")!!
        }


        // Nothing runs until the Observable is subscribed; each subscription starts a new request
        // on the io scheduler and delivers on the main thread.
        return Observable.create<StringModelResponse> { emitter ->
            ServiceLocator.getInstance().create(ApiService::class.java)
                .deleteBroadcastPost(id, authHeader)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    SuccessConsumer(emitter), ErrorConsumer(
                        emitter
                    ), {}
                ) {

                }
        }



    }

}
