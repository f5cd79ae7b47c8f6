/*
 * Holds a row's data binding together with the adapter's delete and click callbacks, so listeners
 * set during binding can reach the callbacks through the holder.
 */
package app.broadcast.list

import androidx.recyclerview.widget.RecyclerView
import app.binding.AbstractServiceCardBinding
import com.melnerex.zalvarix.model.get_broadcasts.ResultsItem

class BroadcastViewHolder(
    val binding: AbstractServiceCardBinding,
    val onDeleteClick: (String) -> Unit,
    val setOnBroadcastTitleClick: (ResultsItem?) -> Unit,
    val setOnBroadcastImageClick: (ResultsItem?) -> Unit,
    val setOnUsernameClick: (ResultsItem?) -> Unit
) : RecyclerView.ViewHolder(binding.root)
