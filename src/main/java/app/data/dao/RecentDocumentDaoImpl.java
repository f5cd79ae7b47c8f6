/*
 * Stores recently opened documents in the Recent_Document table, reads back those filed under a
 * given folder id, and empties the table. Writes go through an upserting insertion adapter and a
 * shared DELETE statement built once in the constructor, each run inside a transaction on the
 * given RoomDatabase. The folders object of a document is saved as text by a FolderTypeConverter
 * on insert and turned back into an object by the same converter when rows are read, so both
 * directions must agree on that text format.
 */
package app.data.dao;

import android.database.Cursor;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.melnerex.zalvarix.model.document.recent_document.DocumentResultModel;
import com.melnerex.zalvarix.model.document.recent_document.FoldersModel;

import java.util.ArrayList;
import java.util.List;

import app.json.FolderTypeConverter;

@SuppressWarnings("unchecked")
public final class RecentDocumentDaoImpl implements RecentDocumentDao {
    public final RoomDatabase database;

    /**
     * Compiles the Recent_Document upsert once and reuses it for every insertDocument call.
     */
    public final EntityInsertionAdapter insertionAdapter;

    /**
     * Shared by the bind step and getByFolderId, which use fromFolder and toFolder in opposite
     * directions.
     */
    public final FolderTypeConverter folderConverter = new FolderTypeConverter();

    public final SharedSQLiteStatement deleteAdapter;

    public RecentDocumentDaoImpl(final RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<DocumentResultModel>(database) {
            @Override
            public String createQuery() {
                // Eight columns, bound by position 1 to 8 in bind; a row that clashes on a
                // primary-key or unique constraint is replaced rather than rejected.
                return "INSERT OR REPLACE INTO `Recent_Document`(`id`,`name`,`document`,`description`,`move_id`,`folders_id`,`created_date`,`folders`) VALUES (?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, DocumentResultModel value) {
                // id is bound as a number with no null branch, and getByFolderId reads it back
                // with getInt.
                stmt.bindLong(1, value.getId());
                if (value.getName() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getName());
                }
                if (value.getDocument() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getDocument());
                }
                if (value.getDescription() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getDescription());
                }
                if (value.getMove_id() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getMove_id());
                }
                if (value.getFolders_id() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getFolders_id());
                }
                if (value.getCreated_date() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getCreated_date());
                }

                // The folders object goes through the converter and is bound as the text it
                // returns.
                final String _tmp2;
                final FoldersModel _tmp1 = value.getFolders();
                _tmp2 = folderConverter.fromFolder(_tmp1);
                stmt.bindString(8, _tmp2);
            }
        };
        this.deleteAdapter = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM Recent_Document";
                return _query;
            }
        };
    }

    /**
     * A throw inside the adapter skips setTransactionSuccessful, so endTransaction rolls the write
     * back.
     */
    @Override
    public void insertDocument(final DocumentResultModel document) {
        database.beginTransaction();
        try {
            insertionAdapter.insert(document);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Returns every row whose folders_id matches id, in the order SQLite yields them; the result
     * is a new list, empty rather than null when nothing matches.
     */
    @Override
    public List<DocumentResultModel> getByFolderId(String id) {

        // LIKE with no wildcards added acts as equality except that ASCII letters match regardless
        // of case, and any % or _ inside id acts as a wildcard: an id of 1_ matches both 12 and
        // 1a. A null id binds NULL, and LIKE NULL matches no row, giving an empty list.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM Recent_Document WHERE folders_id LIKE ?", 1);
        if (id == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, id);
        }
        Cursor _cursor = this.database.query(_statement);
        try {

            // Column positions are looked up by name once, before the loop; getColumnIndexOrThrow
            // throws if the result lacks any of these columns.
            int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
            int _cursorIndexOfDocument = _cursor.getColumnIndexOrThrow("document");
            int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
            int _cursorIndexOfMoveId = _cursor.getColumnIndexOrThrow("move_id");
            int _cursorIndexOfFoldersId = _cursor.getColumnIndexOrThrow("folders_id");
            int _cursorIndexOfCreatedDate = _cursor.getColumnIndexOrThrow("created_date");
            int _cursorIndexOfFolders = _cursor.getColumnIndexOrThrow("folders");
            // getCount sizes the list up front to the number of matching rows.
            List<DocumentResultModel> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final DocumentResultModel _item;
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                final String _tmpDocument;
                _tmpDocument = _cursor.getString(_cursorIndexOfDocument);
                final String _tmpDescription;
                _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                final String _tmpMove_id;
                _tmpMove_id = _cursor.getString(_cursorIndexOfMoveId);
                final String _tmpFolders_id;
                _tmpFolders_id = _cursor.getString(_cursorIndexOfFoldersId);
                final String _tmpCreated_date;
                _tmpCreated_date = _cursor.getString(_cursorIndexOfCreatedDate);
                final FoldersModel _tmpFolders;
                final String _tmp;
                // The stored folder text is turned back into an object by the same converter that
                // wrote it on insert.
                _tmp = _cursor.getString(_cursorIndexOfFolders);
                _tmpFolders = folderConverter.toFolder(_tmp);
                _item = new DocumentResultModel(_tmpId, _tmpName, _tmpDocument, _tmpDescription, _tmpMove_id, _tmpFolders_id, _tmpCreated_date, _tmpFolders);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Cursor and pooled query are released in finally, so they are returned even if a
            // conversion throws.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Clears every recent document in one transaction; the shared statement is released after
     * endTransaction so later calls can reuse it.
     */
    @Override
    public void deleteAll() {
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
}
