package app.paging.rx

import androidx.paging.PagingSource
import io.reactivex.Single
import kotlinx.coroutines.rx2.await

/**
 * A [PagingSource] that uses an RxJava [Single] as the backing data feed.
 */
abstract class RxPagingSource<Key : Any, Value : Any> : PagingSource<Key, Value>() {
    /**
     * [PagingSource.load] implementation for classes extending [RxPagingSource]
     */
    final override suspend fun load(
        params: LoadParams<Key>
    ) = loadSingle(params).await()

    /**
     * Subclasses supply the page as a Single; load awaits it, so an error emitted by the Single is
     * thrown out of load rather than wrapped in LoadResult.Error.
     */
    abstract fun loadSingle(params: LoadParams<Key>): Single<LoadResult<Key, Value>>
}
