/*
 * Maps MoveVendorList rows to and from MoveVendorsList through Room's low-level helpers. Writes
 * bind thirteen columns, and the two converter fields turn the slot list and vendor detail into
 * text. Reads reverse this through the same converters, filter by category and split rows on the
 * date column against the device's local date. Inserts are batched in one transaction, and a
 * shared DELETE empties the table.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.melnerex.zalvarix.model.home.MoveVendorsList;

import java.util.ArrayList;
import java.util.List;

import app.json.StringListJsonConverter;
import app.json.VendorDetailConverter;

/**
 * Room DAO for the MoveVendorList table: the vendors a client contacted for each category, with
 * the appointment slots and the vendor detail stored as JSON text.
 */
@SuppressWarnings("unchecked")
public final class VendorDaoImpl implements LocalDataSource {
    public final RoomDatabase database;

    public final EntityInsertionAdapter<MoveVendorsList> insertionAdapter;

    /**
     * One converter of each kind serves both the insert binder and the row mapper, so columns are
     * read back with the same mapping they were written with.
     */
    public final StringListJsonConverter slotsConverter = new StringListJsonConverter();

    public final VendorDetailConverter vendorConverter = new VendorDetailConverter();

    public final SharedSQLiteStatement deleteAdapter;

    public VendorDaoImpl(final RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<MoveVendorsList>(database) {
            @Override
            public String createQuery() {
                // With OR REPLACE, a vendor that clashes on the table's key overwrites the stored
                // row instead of aborting the batch.
                return "INSERT OR REPLACE INTO `MoveVendorList`(`vendor_id`,`vendor_name`,`category`,`email`,`website`,`date`,`description`,`address`,`phone`,`category_id`,`created`,`appointment_slots`,`vendor`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, MoveVendorsList value) {
                VendorListDaoImpl.bindText(stmt, 1, value.getVendor_id());
                VendorListDaoImpl.bindText(stmt, 2, value.getVendor_name());
                VendorListDaoImpl.bindText(stmt, 3, value.getCategory());
                VendorListDaoImpl.bindText(stmt, 4, value.getEmail());
                VendorListDaoImpl.bindText(stmt, 5, value.getWebsite());
                VendorListDaoImpl.bindText(stmt, 6, value.getDate());
                VendorListDaoImpl.bindText(stmt, 7, value.getDescription());
                VendorListDaoImpl.bindText(stmt, 8, value.getAddress());
                VendorListDaoImpl.bindText(stmt, 9, value.getPhone());
                VendorListDaoImpl.bindText(stmt, 10, value.getCategory_id());
                VendorListDaoImpl.bindText(stmt, 11, value.getCreated());
                // A list and an object cannot be bound directly, so they are turned into text here
                // and parsed back in vendors().
                VendorListDaoImpl.bindText(stmt, 12, slotsConverter.stringListToJson(value.getAppointment_slots()));
                VendorListDaoImpl.bindText(stmt, 13, vendorConverter.vendorToJson(value.getVendor()));
            }
        };
        this.deleteAdapter = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM MoveVendorList";
            }
        };
    }

    @Override
    public void insertAll(final List<MoveVendorsList> vendors) {
        database.beginTransaction();
        try {
            // All vendors are inserted in one transaction, so a failure on any row rolls back the
            // rest.
            insertionAdapter.insert(vendors);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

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

    @Override
    public List<MoveVendorsList> getRecentVendors(final String categoryId) {
        // A vendor dated today or with no date is recent, and one dated yesterday is older. Recent
        // vendors are listed earliest date first.
        return vendors("SELECT * FROM MoveVendorList WHERE category_id = ? AND (date IS NULL OR date(date) >= date('now', 'localtime')) ORDER BY date ASC", categoryId);
    }

    @Override
    public List<MoveVendorsList> getOlderVendors(final String categoryId) {
        // Listed newest first. date() of NULL or of unparseable text is NULL, so undated vendors
        // appear only in getRecentVendors, and bad dates appear in neither list.
        return vendors("SELECT * FROM MoveVendorList WHERE category_id = ? AND date(date) < date('now', 'localtime') ORDER BY date DESC", categoryId);
    }

    private List<MoveVendorsList> vendors(final String sql, final String categoryId) {
        // One placeholder for the category. A null category binds NULL, and category_id = NULL is
        // never true, so the result is empty.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, 1);
        if (categoryId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, categoryId);
        }
        final Cursor _cursor = database.query(_statement);
        try {
            final List<MoveVendorsList> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                _result.add(new MoveVendorsList(VendorListDaoImpl.text(_cursor, "vendor_id"),
                        VendorListDaoImpl.text(_cursor, "vendor_name"), VendorListDaoImpl.text(_cursor, "category"),
                        VendorListDaoImpl.text(_cursor, "email"), VendorListDaoImpl.text(_cursor, "website"),
                        VendorListDaoImpl.text(_cursor, "date"), VendorListDaoImpl.text(_cursor, "description"),
                        VendorListDaoImpl.text(_cursor, "address"), VendorListDaoImpl.text(_cursor, "phone"),
                        VendorListDaoImpl.text(_cursor, "category_id"), VendorListDaoImpl.text(_cursor, "created"),
                        slotsConverter.jsonToStringList(VendorListDaoImpl.text(_cursor, "appointment_slots")),
                        vendorConverter.jsonToVendor(VendorListDaoImpl.text(_cursor, "vendor"))));
            }
            return _result;
        } finally {
            // The cursor is closed and the pooled query released even if a converter or a column
            // lookup throws.
            _cursor.close();
            _statement.release();
        }
    }
}
