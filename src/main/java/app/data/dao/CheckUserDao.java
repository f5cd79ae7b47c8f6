package app.data.dao;

import android.database.Cursor;

import com.melnerex.zalvarix.model.CheckUserExistanceResponse;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Stores CheckUserExistanceResponse rows in the CheckUserExistanceResponse table; getUser reads
 * back at most one of them.
 */
public final class CheckUserDao implements IsUserExistDao {
    public final b1.v.d database;
    public final b1.v.b insertionAdapter;
    public final b1.v.g deleteAdapter;

    public CheckUserDao(b1.v.d database) {
        this.database = database;
        this.insertionAdapter = new b1.v.b(database) {
            @Override
            public String c() {
                // INSERT OR REPLACE makes a key conflict overwrite the stored row instead of
                // failing.
                return "INSERT OR REPLACE INTO `CheckUserExistanceResponse`(`user_id`,`message`,`realtor_slug`,`user_type`,`brokerage_slug`,`first_name`,`last_name`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            public void e(b1.x.a.f.e statement, Object object) {
                CheckUserExistanceResponse value = (CheckUserExistanceResponse) object;
                // Placeholder positions 1 to 7 follow the column list in c(); reordering either
                // side moves fields into the wrong columns. Null fields go to bindNull, never to
                // bindString.
                if (value.getUser_id() == null) {
                    statement.f.bindNull(1);
                } else {
                    statement.f.bindString(1, value.getUser_id());
                }
                if (value.getMessage() == null) {
                    statement.f.bindNull(2);
                } else {
                    statement.f.bindString(2, value.getMessage());
                }
                if (value.getRealtor_slug() == null) {
                    statement.f.bindNull(3);
                } else {
                    statement.f.bindString(3, value.getRealtor_slug());
                }
                if (value.getUser_type() == null) {
                    statement.f.bindNull(4);
                } else {
                    statement.f.bindString(4, value.getUser_type());
                }
                if (value.getBrokerage_slug() == null) {
                    statement.f.bindNull(5);
                } else {
                    statement.f.bindString(5, value.getBrokerage_slug());
                }

                if (value.getFirst_name() == null) {
                    statement.f.bindNull(6);
                } else {
                    statement.f.bindString(6, value.getFirst_name());
                }

                if (value.getLast_name() == null) {
                    statement.f.bindNull(7);
                } else {
                    statement.f.bindString(7, value.getLast_name());
                }
            }
        };
        new AtomicBoolean(false);
        this.deleteAdapter = new b1.v.g(database) {
            @Override
            public String c() {
                // No WHERE clause, so every row is removed.
                return "DELETE FROM CheckUserExistanceResponse";
            }
        };
    }


    @Override
    public CheckUserExistanceResponse getUser() {
        CheckUserExistanceResponse res;
        b1.v.f_2 acquire = b1.v.f_2.f("SELECT * FROM CheckUserExistanceResponse", 0);
        Cursor query = this.database.g(acquire);
        try {
            // getColumnIndexOrThrow throws IllegalArgumentException if the table lacks a column,
            // before any row is read.
            int columnIndexOrThrow = query.getColumnIndexOrThrow("user_id");
            int columnIndexOrThrow2 = query.getColumnIndexOrThrow("message");
            int columnIndexOrThrow3 = query.getColumnIndexOrThrow("realtor_slug");
            int columnIndexOrThrow4 = query.getColumnIndexOrThrow("user_type");
            int columnIndexOrThrow5 = query.getColumnIndexOrThrow("brokerage_slug");
            int columnIndexOrThrow6 = query.getColumnIndexOrThrow("first_name");
            int columnIndexOrThrow7 = query.getColumnIndexOrThrow("last_name");
            // Only the first row is used. SELECT * has no ORDER BY, so with several rows which one
            // comes first is not fixed. An empty table gives null.
            if (query.moveToFirst()) {
                // Arguments are passed in column order; the constructor must take them in that
                // same order.
                res = new CheckUserExistanceResponse(
                        query.getString(columnIndexOrThrow),
                        query.getString(columnIndexOrThrow2),
                        query.getString(columnIndexOrThrow3),
                        query.getString(columnIndexOrThrow4),
                        query.getString(columnIndexOrThrow5),
                        query.getString(columnIndexOrThrow6),
                        query.getString(columnIndexOrThrow7));
            } else {
                res = null;
            }
            return res;
        } finally {
            query.close();
            acquire.q();
        }
    }

    @Override
    public void deleteAll() {
        b1.x.a.f.e acquire = this.deleteAdapter.a();
        this.database.b();
        try {
            acquire.a();
            this.database.h();
        } catch (Throwable t) {
            this.database.e();
            this.deleteAdapter.d(acquire);
            throw t;
        }
        this.database.e();
        // Release the shared delete statement so it can be reused
        if (acquire == this.deleteAdapter.c) {
            this.deleteAdapter.a.set(false);
        }
    }
}
