/*
 * Stores location strings in the Location table and lists them back. A one-column insertion
 * adapter and a shared DELETE are built once in the constructor. insert and deleteAll each run
 * inside a transaction, and getLocations wraps every stored row in a LocationTable.
 */
package app.data.dao;

import android.database.Cursor;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.location.LocationTable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public final class LocationDao implements AddressRepositoryProvider {
    public final RoomDatabase database;
    /**
     * Reused DELETE statement; deleteAll releases it in finally so the next call can acquire it
     * again.
     */
    public final SharedSQLiteStatement deleteAdapter;
    public final EntityInsertionAdapter insertionAdapter;

    public LocationDao(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, Object value) {
                // A null location is stored as SQL NULL, so bindString is reached only with a
                // non-null value.
                String location = ((LocationTable) value).getLocation();
                if (location == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, location);
                }
            }

            @Override
            public String createQuery() {
                // With OR REPLACE, a row that conflicts on the table's key is overwritten instead
                // of making the insert fail.
                return "INSERT OR REPLACE INTO `Location`(`location`) VALUES (?)";
            }
        };
        new AtomicBoolean(false);
        this.deleteAdapter = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM Location";
            }
        };
    }

    @Override
    public void deleteAll() {
        SupportSQLiteStatement acquire = this.deleteAdapter.acquire();
        this.database.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            // Runs whether or not the delete succeeded. If setTransactionSuccessful was not
            // reached, the delete is rolled back before the statement is released.
            this.database.endTransaction();
            this.deleteAdapter.release(acquire);
        }
    }

    @Override
    public void insert(LocationTable location) {
        this.database.beginTransaction();
        try {
            this.insertionAdapter.insert(location);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public List<LocationTable> getLocations() {
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM Location", 0);
        Cursor query = this.database.query(acquire);
        try {
            int columnIndexOrThrow = query.getColumnIndexOrThrow("location");
            // The list is presized to the row count. An empty table returns an empty list, never
            // null. Rows come in whatever order SQLite scans them, since there is no ORDER BY.
            List<LocationTable> arrayList = new ArrayList<>(query.getCount());
            while (query.moveToNext()) {
                String string = query.getString(columnIndexOrThrow);
                arrayList.add(new LocationTable(string));
            }
            return arrayList;
        } finally {
            query.close();
            acquire.release();
        }
    }



}
