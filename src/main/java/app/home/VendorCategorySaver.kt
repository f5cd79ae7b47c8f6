/*
 * Rebuilds the vendor category store from the given categories. It clears the store, then inserts
 * one GetVendorCategoryListResponse for each entry of a category's category list, pairing the
 * entry with that category's id. It calls the DAO directly, so it should run off the main thread.
 */
package app.home

import android.util.Log
import app.data.dao.VendorCategoryDaoImpl
import com.google.gson.Gson
import com.melnerex.zalvarix.common.AppApplication
import com.melnerex.zalvarix.model.home.CategoryList
import com.melnerex.zalvarix.model.vendor_category_list.GetVendorCategoryListResponse

class VendorCategorySaver(val categories: ArrayList<CategoryList>?) : Runnable {

    override fun run() {
        try {
            (AppApplication.getVendorCategoryListDao as VendorCategoryDaoImpl).clearVendorCategories()
            // A null categories list throws after the store is cleared, and the catch below logs
            // it.
            categories!!.map { category ->
                category.vendors?.map { vendor ->
                    category.category?.map {
                        val data = GetVendorCategoryListResponse(category.id, it)
                        // Each record is logged as JSON before it is inserted.
                        Log.e("ZalvaRix", "CategoryModel::" + Gson().toJson(data))

                        (AppApplication.getVendorCategoryListDao as VendorCategoryDaoImpl).insert(data)
                    }
                    vendor
                }
            }
        } catch (e: Exception) {
            Log.e("ZalvaRix", "isUserExistData $e")
        }
    }
}
