/*
 * Keeps one user-existence check result in a Room table and reads it back. The constructor builds
 * two reusable statements: an insertion adapter that binds seven string fields into an INSERT OR
 * REPLACE, and a shared DELETE that empties the table. insert and deleteAll each run their
 * statement inside a transaction. getUser runs a one-off SELECT and turns only the first row into
 * an object.
 */
package app.data.dao;

import android.database.Cursor;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.melnerex.zalvarix.model.CheckUserExistanceResponse;

import java.util.concurrent.atomic.AtomicBoolean;

public final class CheckUserDao implements IsUserExistDao {
    /**
     * All statements and queries run against this database, and every transaction here is opened
     * and closed on it.
     */
    public final RoomDatabase database;
    public final EntityInsertionAdapter insertionAdapter;
    /**
     * Hands out the same compiled DELETE each time, so every acquire must be matched by a release;
     * deleteAll does this on both the success path and the failure path.
     */
    public final SharedSQLiteStatement deleteAdapter;

    public CheckUserDao(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter(database) {
            @Override
            public String createQuery() {
                // OR REPLACE makes a row that conflicts on an existing key overwrite that row
                // instead of failing. The seven placeholders are filled by bind in this column
                // order.
                return "INSERT OR REPLACE INTO `CheckUserExistanceResponse`(`user_id`,`message`,`realtor_slug`,`user_type`,`brokerage_slug`,`first_name`,`last_name`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Object object) {
                // Each getter goes to the 1-based placeholder at the same position in createQuery.
                // A null field is written as SQL NULL, so bindString only ever receives a non-null
                // value.
                CheckUserExistanceResponse value = (CheckUserExistanceResponse) object;
                if (value.getUser_id() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getUser_id());
                }
                if (value.getMessage() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getMessage());
                }
                if (value.getRealtor_slug() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getRealtor_slug());
                }
                if (value.getUser_type() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getUser_type());
                }
                if (value.getBrokerage_slug() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.getBrokerage_slug());
                }

                if (value.getFirst_name() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, value.getFirst_name());
                }

                if (value.getLast_name() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, value.getLast_name());
                }
            }
        };
        new AtomicBoolean(false);
        this.deleteAdapter = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM CheckUserExistanceResponse";
            }
        };
    }


    @Override
    public CheckUserExistanceResponse getUser() {
        CheckUserExistanceResponse res;
        // The query takes no arguments, so it is acquired with zero bind slots; it goes back to
        // Room's pool in the finally block.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM CheckUserExistanceResponse", 0);
        Cursor query = this.database.query(acquire);
        try {
            // All seven indexes are resolved before any row is read, so if one of these columns is
            // missing this throws even when the table is empty.
            int columnIndexOrThrow = query.getColumnIndexOrThrow("user_id");
            int columnIndexOrThrow2 = query.getColumnIndexOrThrow("message");
            int columnIndexOrThrow3 = query.getColumnIndexOrThrow("realtor_slug");
            int columnIndexOrThrow4 = query.getColumnIndexOrThrow("user_type");
            int columnIndexOrThrow5 = query.getColumnIndexOrThrow("brokerage_slug");
            int columnIndexOrThrow6 = query.getColumnIndexOrThrow("first_name");
            int columnIndexOrThrow7 = query.getColumnIndexOrThrow("last_name");
            // Only the first row is read. The SELECT has no ORDER BY, so if several rows are
            // stored, which one comes back is not fixed. An empty table yields null.
            if (query.moveToFirst()) {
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
            acquire.release();
        }
    }

    @Override
    public void insert(CheckUserExistanceResponse response) {
        // If insertion throws, setTransactionSuccessful is skipped and endTransaction rolls the
        // insert back.
        this.database.beginTransaction();
        try {
            this.insertionAdapter.insert(response);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        // The statement is acquired before the transaction opens, so both exit paths below must
        // end the transaction and then release it.
        SupportSQLiteStatement acquire = this.deleteAdapter.acquire();
        this.database.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } catch (Throwable t) {
            this.database.endTransaction();
            this.deleteAdapter.release(acquire);
            throw t;
        }
        this.database.endTransaction();
        // Release the shared delete statement so it can be reused
        this.deleteAdapter.release(acquire);
    }
}
