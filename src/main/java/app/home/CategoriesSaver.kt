/*
 * Replaces the locally stored categories and their vendors with the given list on a new background
 * thread, then emits what the category store holds afterwards. Each vendor is stamped with its
 * category's id before insertion so it can be linked back to that category.
 */
package app.home

import android.util.Log
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import app.data.dao.CategoryDaoImpl
import app.data.dao.VendorListDao
import com.melnerex.zalvarix.common.AppApplication
import com.melnerex.zalvarix.model.home.CategoryList

class CategoriesSaver(val categories: ArrayList<CategoryList>) : ObservableOnSubscribe<ArrayList<CategoryList>> {

    override fun subscribe(emitter: ObservableEmitter<ArrayList<CategoryList>>) {
        Thread {
            try {
                // Add all categories
                val dao = (AppApplication.getCategoryListDao() as CategoryDaoImpl)
                // Both stores are cleared before any insert, so the stored data is replaced in
                // full, not merged.
                dao.clearCategories()
                AppApplication.getVendorListDao().deleteAllVendors()

                // map is used only for its side effects, and its result is discarded; a category
                // whose vendors is null adds no vendors.
                categories.map { category ->
                    category.vendors?.map {
                        it.categoryId = category.id
                        AppApplication.getVendorListDao().insert(it)
                        it
                    }
                }

                (AppApplication.getCategoryListDao() as CategoryDaoImpl).insert(categories)

                // The store is read back, so subscribers get the stored rows rather than the input
                // list. On any exception the error is logged and nothing is emitted.
                val array = (AppApplication.getCategoryListDao() as CategoryDaoImpl).getAllCategories() as ArrayList<CategoryList>
                emitter.onNext(array)
            } catch (e: Exception) {
                Log.e("ZalvaRix", "isUserExistData $e")
            }
        }.start()
    }
}
