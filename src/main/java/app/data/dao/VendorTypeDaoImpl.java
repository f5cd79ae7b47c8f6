/*
 * Stores and searches Vendor_Type rows through Room. insertVendorTypes writes a whole batch of
 * GetVendorTyppe objects with INSERT OR REPLACE inside one transaction. deleteAllVendorTypes
 * clears the table with a shared DELETE statement. getVendorTypes reads the rows whose name
 * matches a LIKE pattern, sorted by name. Null-aware binding and reading by column name come from
 * the bindText and text helpers in VendorListDaoImpl.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.melnerex.zalvarix.model.vendor_type.GetVendorTyppe;

import java.util.ArrayList;
import java.util.List;

/**
 * Room DAO for the Vendor_Type table, searched by name.
 */
@SuppressWarnings("unchecked")
public final class VendorTypeDaoImpl implements VendorTypeDao {
    public final RoomDatabase database;

    public final EntityInsertionAdapter<GetVendorTyppe> insertionAdapter;

    public final SharedSQLiteStatement deleteAdapter;

    public VendorTypeDaoImpl(final RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<GetVendorTyppe>(database) {
            @Override
            public String createQuery() {
                // bind() fills the five columns by index 1 to 5, so the index order must match
                // this column list.
                return "INSERT OR REPLACE INTO `Vendor_Type`(`id`,`name`,`slug`,`image`,`ordering`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, GetVendorTyppe value) {
                VendorListDaoImpl.bindText(stmt, 1, value.getId());
                VendorListDaoImpl.bindText(stmt, 2, value.getName());
                VendorListDaoImpl.bindText(stmt, 3, value.getSlug());
                VendorListDaoImpl.bindText(stmt, 4, value.getImage());
                VendorListDaoImpl.bindText(stmt, 5, value.getOrdering());
            }
        };
        this.deleteAdapter = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM Vendor_Type";
            }
        };
    }

    @Override
    public void insertVendorTypes(final List<GetVendorTyppe> vendorTypes) {
        database.beginTransaction();
        try {
            // The whole list shares one transaction, so if any row throws, the batch rolls back
            // and no row is kept. An empty list commits nothing.
            insertionAdapter.insert(vendorTypes);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void deleteAllVendorTypes() {
        // Released after endTransaction in finally, so the statement is returned even when the
        // delete throws.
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
    public List<GetVendorTyppe> getVendorTypes(final String name) {
        // The pattern is bound as given; for example, "%pl%" finds names containing pl, and
        // SQLite's LIKE ignores ASCII case by default. A null name matches no row.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM Vendor_Type WHERE name LIKE ? ORDER BY name ASC", 1);
        if (name == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, name);
        }
        final Cursor _cursor = database.query(_statement);
        try {
            // An empty match gives an empty list. The cursor and statement are freed in finally
            // even if a column lookup throws.
            final List<GetVendorTyppe> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                _result.add(new GetVendorTyppe(VendorListDaoImpl.text(_cursor, "id"), VendorListDaoImpl.text(_cursor, "name"),
                        VendorListDaoImpl.text(_cursor, "slug"), VendorListDaoImpl.text(_cursor, "image"),
                        VendorListDaoImpl.text(_cursor, "ordering")));
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
