/*
 * Builds the county search request without subscribing; the caller subscribes. The Retrofit call
 * runs on the io scheduler and delivers on the main thread.
 */
package app.vendor.edit

import android.content.Context
import android.text.TextUtils
import app.network.ServiceLocator
import com.melnerex.zalvarix.common.AppApplication
import com.melnerex.zalvarix.model.vendor_type.CountiesResponse
import com.zalvarix.api.ApiService
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Searches the counties whose names match what the user typed, with the stored access token.
 */
class CountiesViewModel(_context: Context) {

    fun searchCounties(query: String): Observable<ArrayList<CountiesResponse>> {
        // With no stored token the argument stays "". Otherwise it is prefixed, for example abc
        // becomes "token abc".
        var token = ""
        val tokenPref = AppApplication.getSharedPref().getString("accessToken", "")!!
        if (!TextUtils.isEmpty(tokenPref)) {
            token = "token $tokenPref"
        }
        // getInstance() returns ServiceLocator itself, so the service comes from the client for
        // the current base_url setting.
        return ServiceLocator.getInstance().create(ApiService::class.java)
            .searchCounties(query, token)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
}
