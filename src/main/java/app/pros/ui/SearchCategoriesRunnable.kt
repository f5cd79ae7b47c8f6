package app.pros.ui

import androidx.recyclerview.widget.RecyclerView
import com.zalvarix.realtyonegroup.R
import com.melnerex.zalvarix.common.AppApplication
import com.melnerex.zalvarix.model.home.CategoryList
import com.melnerex.zalvarix.presentation.my_pros.MyProsRealtorFragment

class SearchCategoriesRunnable(private val fragment: MyProsRealtorFragment, private val sequence: CharSequence) : Runnable {

    override fun run() {
        // Skips the search entirely when no database exists.
        if (AppApplication.appDatabase != null) {
            val fragment = fragment
            val categories = ArrayList<CategoryList>()
            fragment.searchDataList = categories
            // Wrapped in wildcards for a LIKE match on the name
            this.fragment.searchDataList = AppApplication.appDatabase.categoryListDao().searchCategoriesByName("%" + sequence.toString() + "%")
            this.fragment.prosAdapter = this.fragment.context?.let {
                ProsAdapter(it, this.fragment.searchDataList, this.fragment)
            }
            // The query runs off the UI thread; only the adapter swap is posted to it. A detached
            // fragment skips the swap.
            fragment.activity?.runOnUiThread {
                fragment.view?.findViewById<RecyclerView>(R.id.rvProsCategoryList)?.adapter = fragment.prosAdapter
            }
        }
    }
}
