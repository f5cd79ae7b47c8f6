/*
 * Keeps the brand list in Franchise_List through Room's low-level helpers. A batch insert runs in
 * one transaction, and a shared DELETE empties the table. The two reads share the franchises()
 * mapper: one returns every row, the other only names matching a LIKE pattern. Both return rows in
 * ascending name order.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.melnerex.zalvarix.model.is_user_exist_with_brand.GetFranchiseListResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Room DAO for the Franchise_List table: the brands a user picks from at registration.
 */
@SuppressWarnings("unchecked")
public final class FranchiseListDaoImpl implements FranchiseListDao {
    public final RoomDatabase database;

    public final EntityInsertionAdapter<GetFranchiseListResponse> insertionAdapter;

    public final SharedSQLiteStatement deleteAdapter;

    public FranchiseListDaoImpl(final RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<GetFranchiseListResponse>(database) {
            @Override
            public String createQuery() {
                // With OR REPLACE, a refreshed brand that clashes on the table's key overwrites
                // the stored row instead of aborting the batch.
                return "INSERT OR REPLACE INTO `Franchise_List`(`id`,`name`,`slug`,`hash`,`is_brokerage`,`logo`) VALUES (?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, GetFranchiseListResponse value) {
                stmt.bindLong(1, value.getId());
                VendorListDaoImpl.bindText(stmt, 2, value.getName());
                VendorListDaoImpl.bindText(stmt, 3, value.getSlug());
                VendorListDaoImpl.bindText(stmt, 4, value.getHash());
                // is_brokerage is a nullable Boolean stored as 1, 0 or NULL, so an unknown flag
                // stays distinct from false.
                if (value.is_brokerage() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindLong(5, value.is_brokerage() ? 1 : 0);
                }
                VendorListDaoImpl.bindText(stmt, 6, value.getLogo());
            }
        };
        this.deleteAdapter = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM Franchise_List";
            }
        };
    }

    @Override
    public void insertFranchiseList(final List<GetFranchiseListResponse> franchises) {
        // If any row fails, endTransaction rolls back the whole list, because
        // setTransactionSuccessful was not reached.
        database.beginTransaction();
        try {
            insertionAdapter.insert(franchises);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void deleteAllFranchises() {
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
    public List<GetFranchiseListResponse> getFranchiseListSortByName() {
        return franchises(RoomSQLiteQuery.acquire("SELECT * FROM Franchise_List ORDER BY name ASC", 0));
    }

    @Override
    public List<GetFranchiseListResponse> getFranchisesBySearch(final String name) {
        // The pattern is bound as an argument, not spliced into the SQL. Without % it matches only
        // a whole name, and case is ignored for ASCII letters: "abc" matches "ABC" but not "abcd".
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM Franchise_List WHERE name LIKE ? ORDER BY name ASC", 1);
        if (name == null) {
            // A null pattern binds NULL. name LIKE NULL is never true, so the result is empty.
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, name);
        }
        return franchises(_statement);
    }

    private List<GetFranchiseListResponse> franchises(final RoomSQLiteQuery _statement) {
        final Cursor _cursor = database.query(_statement);
        try {
            // Fetched once because each row reads it twice, for the null test and for the value.
            // Any non-zero value becomes true.
            final int _cursorIndexOfIsBrokerage = _cursor.getColumnIndexOrThrow("is_brokerage");
            final List<GetFranchiseListResponse> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                _result.add(new GetFranchiseListResponse(_cursor.getInt(_cursor.getColumnIndexOrThrow("id")),
                        VendorListDaoImpl.text(_cursor, "name"), VendorListDaoImpl.text(_cursor, "slug"),
                        VendorListDaoImpl.text(_cursor, "hash"),
                        _cursor.isNull(_cursorIndexOfIsBrokerage) ? null : _cursor.getInt(_cursorIndexOfIsBrokerage) != 0,
                        VendorListDaoImpl.text(_cursor, "logo")));
            }
            return _result;
        } finally {
            // Statements passed in, including the one built by getFranchisesBySearch, are released
            // here, so the caller must not reuse them.
            _cursor.close();
            _statement.release();
        }
    }
}
