package app.data.dao;

import com.melnerex.zalvarix.model.document.recent_document.DocumentResultModel;

import java.util.List;

/**
 * Room DAO for the Recent_Document table (implemented by RecentDocumentDaoImpl).
 */
public interface RecentDocumentDao {
    void insertDocument(DocumentResultModel document);

    List<DocumentResultModel> getByFolderId(String id);

    void deleteAll();
}
