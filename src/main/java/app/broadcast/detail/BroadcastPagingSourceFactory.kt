/*
 * Builds a new BroadcastPagingSource each time the Pager asks for one, handing it a
 * StoreBroadcastActivityRef bound to the view model so that loaded lists are stored.
 */
package app.broadcast.detail

import androidx.paging.PagingSource
import app.broadcast.list.BroadcastPagingSource
import com.melnerex.zalvarix.model.get_broadcasts.ResultsItem

class BroadcastPagingSourceFactory(private val viewModel: BroadcastActivityViewModel) {

    operator fun invoke(): PagingSource<String, ResultsItem> {
        return BroadcastPagingSource(
            StoreBroadcastActivityRef(viewModel)::invoke
        )

    }
}
