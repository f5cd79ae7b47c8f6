package app.pros.ui

import com.melnerex.zalvarix.model.home.CategoryList
import com.melnerex.zalvarix.presentation.my_pros.MyProsFragment

/**
 * Installs a new vendor category adapter over the given list; requireContext throws if the
 * fragment is detached.
 */
class CategoryAdapterRunnable(val owner: MyProsFragment.CategoryListOwner, val list: ArrayList<*>) : Runnable {
    override fun run() {
        // newList is never filled or passed; the adapter gets list directly.
        val newList = ArrayList<CategoryList>()


        owner.fragment.vendorCategoryAdapter =
        VendorCategoryAdapter(
        this.owner.fragment.requireContext(),
        list,
        owner.fragment
)
        owner.fragment.rvCategory.adapter = owner.fragment.vendorCategoryAdapter
    }
}
