/*
 * Replaces the owning fragment's category adapter with a VendorCategoryAdapter built over the
 * vendor category list passed in.
 */
package app.pros.ui

import com.melnerex.zalvarix.model.home.CategoryList
import com.melnerex.zalvarix.model.vendor_category.GetVendorCategoryResponse
import com.melnerex.zalvarix.presentation.my_pros.MyProsFragment

class CategoryAdapterRunnable(val owner: MyProsFragment.CategoryListOwner, val list: ArrayList<GetVendorCategoryResponse>) : Runnable {
    override fun run() {
        val newList = ArrayList<CategoryList>()


        owner.fragment.categoryAdapter =
        VendorCategoryAdapter(
        this.owner.fragment.requireContext(),
        list,
        owner.fragment
)
        // Attaches the instance just stored, so the field and rvCategory share one adapter.
        owner.fragment.rvCategory.adapter = owner.fragment.categoryAdapter
    }
}
