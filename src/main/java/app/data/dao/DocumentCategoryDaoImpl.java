/*
 * Keeps the document folders in Document_Category through Room's low-level helpers. insert writes
 * one folder per call inside its own transaction, and deleteAllDocumentCategories empties the
 * table with a shared statement. getAllDocumentCategories rebuilds each row as a
 * DocumentCategoryModel in ascending id order.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.melnerex.zalvarix.model.document.DocumentCategoryModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Room DAO for the Document_Category table: the document folders (id, name).
 */
@SuppressWarnings("unchecked")
public final class DocumentCategoryDaoImpl implements DocumentCategoryDao {
    public final RoomDatabase database;

    public final EntityInsertionAdapter<DocumentCategoryModel> insertionAdapter;

    public final SharedSQLiteStatement deleteAdapter;

    public DocumentCategoryDaoImpl(final RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<DocumentCategoryModel>(database) {
            @Override
            public String createQuery() {
                // With OR REPLACE, a folder that clashes on the table's key replaces the stored
                // row, so inserting a refreshed folder does not fail.
                return "INSERT OR REPLACE INTO `Document_Category`(`id`,`name`) VALUES (?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, DocumentCategoryModel value) {
                stmt.bindLong(1, value.getId());
                VendorListDaoImpl.bindText(stmt, 2, value.getName());
            }
        };
        this.deleteAdapter = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM Document_Category";
            }
        };
    }

    @Override
    public void insert(final DocumentCategoryModel category) {
        database.beginTransaction();
        try {
            insertionAdapter.insert(category);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void deleteAllDocumentCategories() {
        // The statement is acquired before the transaction and released in finally, so one
        // compiled DELETE is reused across calls even when a delete throws.
        final SupportSQLiteStatement _stmt = deleteAdapter.acquire();
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteAdapter.release(_stmt);
        }
    }

    @Override
    public List<DocumentCategoryModel> getAllDocumentCategories() {
        // The query has no placeholders, hence 0 bind slots. Ids sort numerically because insert
        // binds them as integers.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM Document_Category ORDER BY id ASC", 0);
        final Cursor _cursor = database.query(_statement);
        try {
            final List<DocumentCategoryModel> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                // Column indexes are looked up by name for each row. A missing column throws, and
                // the finally block still closes the cursor and releases the query.
                _result.add(new DocumentCategoryModel(_cursor.getInt(_cursor.getColumnIndexOrThrow("id")),
                        VendorListDaoImpl.text(_cursor, "name")));
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
