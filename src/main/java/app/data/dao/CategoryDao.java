package app.data.dao;

import com.melnerex.zalvarix.model.home.CategoryList;

import java.util.List;

/**
 * Room DAO for the CategoryList table (implemented by CategoryDaoImpl).
 */
public interface CategoryDao {
    void insert(List<CategoryList> categories);

    void clearCategories();

    List<CategoryList> getAllCategories();

    List<CategoryList> searchCategoriesByName(String name);

    /**
     * Delegates to getAllCategories, so both return the same rows.
     */
    default List<CategoryList> getAllCategoriesList() {
        return getAllCategories();
    }
}
