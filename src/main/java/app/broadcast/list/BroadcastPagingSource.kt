/*
 * Loads broadcast pages from ApiService for the Paging library, using page numbers stored as
 * strings as keys and sending the stored access token. Each loaded page is passed to onDataLoad on
 * the main thread before it is wrapped in a Page. Request errors become LoadResult.Error instead
 * of failing the stream.
 */
package app.broadcast.list

import android.annotation.SuppressLint
import android.text.TextUtils
import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.paging.rx.RxPagingSource
import com.zalvarix.api.ApiService
import app.network.ServiceLocator
import com.melnerex.zalvarix.common.AppApplication
import com.melnerex.zalvarix.model.get_broadcasts.GetBroadcastActivityResponse
import com.melnerex.zalvarix.model.get_broadcasts.ResultsItem
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class BroadcastPagingSource(
    private val onDataLoad: (List<ResultsItem>) -> Unit
) : RxPagingSource<String, ResultsItem>() {

    private var accessToken = ""

    /**
     * The token is read once per source, so a new token takes effect only when a new source is
     * created; with no stored token accessToken keeps its initial value.
     */
    init {
        val tokenStr = AppApplication.getSharedPref().getString("accessToken", "")!!
        if (!TextUtils.isEmpty(tokenStr)) {
            accessToken = "token ${AppApplication.getSharedPref().getString("accessToken", "")!!}"
        }
    }

    /**
     * A refresh (pull to refresh, invalidation) always starts again at page 1.
     */
    override fun getRefreshKey(state: PagingState<String, ResultsItem>): String? = null

    @SuppressLint("CheckResult")
    override fun loadSingle(params: PagingSource.LoadParams<String>): Single<PagingSource.LoadResult<String, ResultsItem>> {
        // A missing or non-numeric key loads page 1.
        val currentPage = params.key?.toIntOrNull() ?: 1
        return ServiceLocator.getInstance().create(ApiService::class.java)
            .getBroadcastActivity(accessToken, currentPage)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map { response: GetBroadcastActivityResponse ->
                onDataLoad(response.results?.map { it ?: ResultsItem() }.orEmpty())
                // Null entries in results become default ResultsItem objects here and again in the
                // Page below, so the callback and the list get the same count.
                response
            }
            .map<PagingSource.LoadResult<String, ResultsItem>> { response: GetBroadcastActivityResponse ->
                val items = response.results?.map { it ?: ResultsItem() }.orEmpty()
                // For key 3 with items, prevKey is 2 and nextKey is 4; an empty page sets nextKey
                // to null, which stops further loads, and page 1 has no prevKey.
                PagingSource.LoadResult.Page(
                    data = items, prevKey = if (currentPage == 1) null else (currentPage - 1)
                        .toString(), nextKey = if (items.isNotEmpty()) (currentPage + 1)
                        .toString() else null
                )
            }
            .onErrorReturn { PagingSource.LoadResult.Error(it) }
    }
}
