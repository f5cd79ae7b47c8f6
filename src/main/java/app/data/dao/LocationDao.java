package app.data.dao;

import android.database.Cursor;

import app.location.LocationTable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Keeps a single-column Location table of location strings.
 */
public final class LocationDao implements AddressRepositoryProvider {
    public final b1.v.d database;
    public final b1.v.g deleteAdapter;
    public final b1.v.b insertionAdapter;

    public LocationDao(b1.v.d database) {
        this.database = database;
        this.insertionAdapter = new b1.v.b(database) {
            @Override
            public void e(b1.x.a.f.e statement, Object value) {
                String location = ((LocationTable) value).location;
                if (location == null) {
                    statement.f.bindNull(1);
                } else {
                    statement.f.bindString(1, location);
                }
            }

            @Override
            public String c() {
                return "INSERT OR REPLACE INTO `Location`(`location`) VALUES (?)";
            }
        };
        new AtomicBoolean(false);
        this.deleteAdapter = new b1.v.g(database) {
            @Override
            public String c() {
                return "DELETE FROM Location";
            }
        };
    }

    @Override
    public void insert(LocationTable location) {
        this.database.b();
        try {
            // h() is reached only when g(location) returns normally; the finally makes e() run on
            // both paths.
            this.insertionAdapter.g(location);
            this.database.h();
        } finally {
            this.database.e();
        }
    }

    @Override
    public List<LocationTable> getLocations() {
        b1.v.f_2 acquire = b1.v.f_2.f("SELECT * FROM Location", 0);
        Cursor query = this.database.g(acquire);
        try {
            int columnIndexOrThrow = query.getColumnIndexOrThrow("location");
            // Presized to the row count; an empty table gives an empty list, never null.
            List<LocationTable> arrayList = new ArrayList<>(query.getCount());
            // Rows come back in whatever order SQLite returns them, since there is no ORDER BY.
            while (query.moveToNext()) {
                String string = query.getString(columnIndexOrThrow);
                arrayList.add(new LocationTable(string));
            }
            return arrayList;
        } finally {
            query.close();
            acquire.q();
        }
    }



}
