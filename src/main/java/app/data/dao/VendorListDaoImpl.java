/*
 * Reads and writes VendorList rows through Room. The insertion adapter flattens a VendorList into
 * 27 bound columns, and vendors() rebuilds objects from a cursor, so the INSERT column list, the
 * bind indexes and the constructor arguments must stay in the same order. Three shared statements
 * are compiled once per instance and reused: one deletes every row, and two update isSelected.
 * Each write runs in its own transaction on the given RoomDatabase. Counties are written as JSON
 * through Gson and read back through CountiesJsonParser, and the selection flag is stored as 1 or
 * 0 so that getSelectedVendorList can match isSelected = 1.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.google.gson.Gson;
import com.melnerex.zalvarix.model.home.VendorList;

import java.util.ArrayList;
import java.util.List;

import app.json.CountiesJsonParser;
import app.json.CountiesListToken;

/**
 * Room DAO for the VendorList table: the vendors of each category, with the realtor's selection
 * kept in isSelected (1 or 0) and the counties list stored as JSON text.
 */
@SuppressWarnings("unchecked")
public final class VendorListDaoImpl implements VendorListDao {
    /**
     * Every write and query goes through this database, and the adapters below are bound to it at
     * construction, so one instance serves one database.
     */
    public final RoomDatabase database;

    /**
     * Builds and binds the INSERT OR REPLACE. On a key conflict the old row is replaced instead of
     * the insert failing.
     */
    public final EntityInsertionAdapter<VendorList> insertionAdapter;

    /**
     * Turns the stored counties JSON back into the model's list when rows are read. Writing uses
     * Gson with CountiesListToken instead.
     */
    public final CountiesJsonParser countiesConverter = new CountiesJsonParser();

    /**
     * Each SharedSQLiteStatement compiles its SQL once and hands it out through acquire(). Callers
     * release it in finally so it can be reused.
     */
    public final SharedSQLiteStatement deleteAdapter;

    public final SharedSQLiteStatement selectAllAdapter;

    public final SharedSQLiteStatement selectByIdAdapter;

    public VendorListDaoImpl(final RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<VendorList>(database) {
            @Override
            public String createQuery() {
                // This column order fixes the bind indexes 1 to 27 in bind(). Adding a column
                // means changing the column list, the 27 placeholders, bind() and vendors()
                // together.
                return "INSERT OR REPLACE INTO `VendorList`(`id`,`name`,`email`,`phone_no`,`website`,`logo`,`ordering`,`address`,`yelp_num_reviews`,`yelp_rating`,`google_rating`,`accredited`,`licenced`,`insured`,`reward`,`bbb_rating`,`year_in_business`,`is_zalvarix_preferred`,`representation`,`categoryId`,`isSelected`,`type`,`invited_by`,`type_name`,`service_provider_id`,`counties`,`contact_person`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, VendorList value) {
                bindText(stmt, 1, value.getId());
                bindText(stmt, 2, value.getName());
                bindText(stmt, 3, value.getEmail());
                bindText(stmt, 4, value.getPhone_no());
                bindText(stmt, 5, value.getWebsite());
                bindText(stmt, 6, value.getLogo());
                bindText(stmt, 7, value.getOrdering());
                bindText(stmt, 8, value.getAddress());
                bindText(stmt, 9, value.getYelp_num_reviews());
                bindText(stmt, 10, value.getYelp_rating());
                bindText(stmt, 11, value.getGoogle_rating());
                bindText(stmt, 12, value.getAccredited());
                bindText(stmt, 13, value.getLicenced());
                bindText(stmt, 14, value.getInsured());
                bindText(stmt, 15, value.getReward());
                bindText(stmt, 16, value.getBbb_rating());
                bindText(stmt, 17, value.getYear_in_business());
                // A null flag stays NULL so "unknown" is kept apart from false.
                if (value.is_zalvarix_preferred() == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindLong(18, value.is_zalvarix_preferred() ? 1 : 0);
                }
                bindText(stmt, 19, value.getRepresentation());
                bindText(stmt, 20, value.getCategoryId());
                // isSelected is a primitive boolean here, so it is never NULL. True becomes 1 and
                // false becomes 0, which matches the isSelected = 1 filter in
                // getSelectedVendorList.
                stmt.bindLong(21, value.isSelected() ? 1 : 0);
                bindText(stmt, 22, value.getType());
                bindText(stmt, 23, value.getInvited_by());
                bindText(stmt, 24, value.getType_name());
                bindText(stmt, 25, value.getService_provider_id());
                // Serialised with the list type from CountiesListToken so the element type is
                // kept. A null list is stored as NULL rather than as JSON text.
                bindText(stmt, 26, value.getCounties() == null ? null : new Gson().toJson(value.getCounties(), new CountiesListToken().getType()));
                bindText(stmt, 27, value.getContact_person());
            }
        };
        this.deleteAdapter = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM VendorList";
            }
        };
        this.selectAllAdapter = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // There is no WHERE clause, so every row in the table, across all categories, gets
                // the same flag.
                return "UPDATE VendorList SET isSelected = ?";
            }
        };
        this.selectByIdAdapter = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // The flag is bound first and the id second, matching the placeholder order. An id
                // with no matching row changes nothing.
                return "UPDATE VendorList SET isSelected = ? WHERE id = ?";
            }
        };
    }

    /**
     * Shared by both DAOs. A Java null becomes SQL NULL, because bindString does not take null.
     */
    static void bindText(SupportSQLiteStatement stmt, int index, String value) {
        if (value == null) {
            stmt.bindNull(index);
        } else {
            stmt.bindString(index, value);
        }
    }

    @Override
    public void insert(final VendorList vendor) {
        // setTransactionSuccessful is reached only if the insert did not throw. On failure,
        // endTransaction rolls the insert back.
        database.beginTransaction();
        try {
            insertionAdapter.insert(vendor);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void deleteAllVendors() {
        // The statement is acquired before the transaction and released in finally after
        // endTransaction, so it goes back to the pool even if the delete throws.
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
    public void setAllSelected(final boolean isSelected) {
        final SupportSQLiteStatement _stmt = selectAllAdapter.acquire();
        database.beginTransaction();
        try {
            // True binds 1 and false binds 0, the same encoding bind() uses.
            _stmt.bindLong(1, isSelected ? 1 : 0);
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            selectAllAdapter.release(_stmt);
        }
    }

    @Override
    public void updateSelectedById(final int isSelected, final String id) {
        final SupportSQLiteStatement _stmt = selectByIdAdapter.acquire();
        database.beginTransaction();
        try {
            // The int is bound as given. getSelectedVendorList picks only rows holding exactly 1,
            // while vendors() reads any non-zero value as selected; for example, 2 is read as true
            // but is not listed as selected.
            _stmt.bindLong(1, isSelected);
            bindText(_stmt, 2, id);
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            selectByIdAdapter.release(_stmt);
        }
    }

    @Override
    public List<VendorList> getAllVendorsFromCategory(final String categoryId) {
        // A null categoryId turns the query into categoryId = NULL, which SQL never matches, so
        // the result is an empty list.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM VendorList WHERE categoryId = ?", 1);
        if (categoryId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, categoryId);
        }
        return vendors(_statement);
    }

    @Override
    public List<VendorList> getSelectedVendorList() {
        // There are no arguments to bind, so the query is acquired with 0.
        return vendors(RoomSQLiteQuery.acquire("SELECT * FROM VendorList WHERE isSelected = 1", 0));
    }

    private List<VendorList> vendors(final RoomSQLiteQuery _statement) {
        // vendors() owns the statement: it closes the cursor and releases the statement in
        // finally, so callers must not use the statement after this returns.
        final Cursor _cursor = database.query(_statement);
        try {
            // Sized to the row count up front. An empty result gives an empty list, not null.
            final List<VendorList> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                // The index is needed twice, for isNull and getInt, which is why it is held in a
                // local.
                final int _preferred = _cursor.getColumnIndexOrThrow("is_zalvarix_preferred");
                // The arguments follow the same column order as the INSERT. NULL in the preferred
                // column gives a null flag, and any non-zero isSelected gives true.
                _result.add(new VendorList(text(_cursor, "id"), text(_cursor, "name"), text(_cursor, "email"),
                        text(_cursor, "phone_no"), text(_cursor, "website"), text(_cursor, "logo"),
                        text(_cursor, "ordering"), text(_cursor, "address"), text(_cursor, "yelp_num_reviews"),
                        text(_cursor, "yelp_rating"), text(_cursor, "google_rating"), text(_cursor, "accredited"),
                        text(_cursor, "licenced"), text(_cursor, "insured"), text(_cursor, "reward"),
                        text(_cursor, "bbb_rating"), text(_cursor, "year_in_business"),
                        _cursor.isNull(_preferred) ? null : _cursor.getInt(_preferred) != 0,
                        text(_cursor, "representation"), text(_cursor, "categoryId"),
                        _cursor.getInt(_cursor.getColumnIndexOrThrow("isSelected")) != 0,
                        text(_cursor, "type"), text(_cursor, "invited_by"), text(_cursor, "type_name"),
                        text(_cursor, "service_provider_id"),
                        countiesConverter.parseCounties(text(_cursor, "counties")),
                        text(_cursor, "contact_person")));
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Reads a column by name. getColumnIndexOrThrow throws IllegalArgumentException if the cursor
     * lacks that column.
     */
    static String text(final Cursor cursor, final String column) {
        return cursor.getString(cursor.getColumnIndexOrThrow(column));
    }
}
