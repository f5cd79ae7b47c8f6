package app.data.dao;

import com.melnerex.zalvarix.model.document.DocumentCategoryModel;

import java.util.List;

/**
 * Room DAO for the Document_Category table (implemented by DocumentCategoryDaoImpl).
 */
public interface DocumentCategoryDao {
    void insert(DocumentCategoryModel category);

    void deleteAllDocumentCategories();

    /**
     * The implementation sorts by id, smallest first. An empty table gives an empty list.
     */
    List<DocumentCategoryModel> getAllDocumentCategories();
}
