/*
 * Callback given to the paging source. Each list it receives is written to the database in a
 * coroutine on Dispatchers.IO within viewModelScope, so writes not yet started are cancelled when
 * the view model is cleared.
 */
package app.broadcast.detail

import androidx.lifecycle.viewModelScope
import com.melnerex.zalvarix.model.get_broadcasts.ResultsItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class StoreBroadcastActivityRef(private val viewModel: BroadcastActivityViewModel) {
    operator fun invoke(list: List<ResultsItem>) {

        viewModel.viewModelScope.launch(Dispatchers.IO) {
            StoreListCoroutine(list)()
        }

    }

}
