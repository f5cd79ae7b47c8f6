/*
 * Brings the activity's selected category into view in the category list. After a delay, it clicks
 * that row as if the user had tapped it.
 */
package app.documents

import android.os.Handler
import android.text.TextUtils
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalvarix.realtyonegroup.R
import com.melnerex.zalvarix.presentation.documents.AllRecentDocumentActivity

class ScrollToCategoryRunnable(private val host: AllRecentDocumentActivity.DocumentsLoadedConsumer) : Runnable {
    override fun run() {
        // Nothing happens when no name is selected or when no category matches. The first match
        // wins: a match at index 3 scrolls to position 3 and schedules one click.
        if (!TextUtils.isEmpty(host.activity.selectedCategoryName)) {

            for (i1 in 0 until host.activity.categories.size) {
                if (host.activity.selectedCategoryName == host.activity.categories[i1].name) {
                    (host.activity.findViewById<RecyclerView>(R.id.rvCategory)
                        .layoutManager as LinearLayoutManager).scrollToPosition(i1)

                    val position = i1
                    // The 1500 ms delay gives the list time to lay out the scrolled-to row. If its
                    // view holder still isn't found, the click is skipped.
                    Handler().postDelayed(Runnable {
                        val viewHolder =
                            host.activity.findViewById<RecyclerView>(R.id.rvCategory)
                                .findViewHolderForAdapterPosition(
                                    position
                                )
                                ?: return@Runnable
                        val itemView = viewHolder.itemView
                            ?: return@Runnable
                        itemView.performClick()

                    }, 1500)

                    // Returning ends the search, so later categories with the same name are never
                    // clicked.
                    return
                }
            }

        }


    }
}
