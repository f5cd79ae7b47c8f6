/*
 * Saves reminders to the ReminderModel table and lists them relative to the device's current local
 * date. The constructor builds an upserting insertion adapter and a shared DELETE statement, and
 * insert and deleteAll run those inside transactions. The three list getters differ only in their
 * SQL and all go through one private helper, which maps each row into a NewReminderModel in the
 * order the SQL returns them.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.melnerex.zalvarix.model.reminder_new.NewReminderModel;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class ReminderDaoImpl implements ReminderDao {
    public final RoomDatabase __db;

    /**
     * Upserts reminders; the ten columns are bound by position, with id last.
     */
    public final EntityInsertionAdapter __insertionAdapterOfNewReminderModel;

    public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public ReminderDaoImpl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfNewReminderModel = new EntityInsertionAdapter<NewReminderModel>(__db) {
            @Override
            public String createQuery() {
                // A row that clashes on a primary-key or unique constraint is replaced, so saving
                // a reminder again overwrites the stored one.
                return "INSERT OR REPLACE INTO `ReminderModel`(`time`,`outer_time`,`date`,`service_type`,`guide_url`,`description`,`trigger_type`,`name`,`is_active`,`id`) VALUES (?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, NewReminderModel value) {
                if (value.getTime() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getTime());
                }
                if (value.getOuter_time() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getOuter_time());
                }
                if (value.getDate() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getDate());
                }
                if (value.getService_type() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getService_type());
                }
                if (value.getGuide_url() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getGuide_url());
                }
                if (value.getDescription() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getDescription());
                }
                if (value.getTrigger_type() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getTrigger_type());
                }
                if (value.getName() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getName());
                }
                final int _tmp;
                // is_active is stored as 1 or 0, and query reads any nonzero value back as true.
                _tmp = value.is_active() ? 1 : 0;
                stmt.bindLong(9, _tmp);
                // id is bound as a number with no null branch; query reads it back with getInt.
                stmt.bindLong(10, value.getId());
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM ReminderModel";
                return _query;
            }
        };
    }

    /**
     * A throw inside the adapter skips setTransactionSuccessful, so endTransaction rolls the write
     * back.
     */
    @Override
    public void insert(final NewReminderModel reminder) {
        __db.beginTransaction();
        try {
            __insertionAdapterOfNewReminderModel.insert(reminder);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * date('now', 'localtime') yields the current local date as YYYY-MM-DD text and the comparison
     * is textual, so only rows whose date column holds that same form match.
     */
    @Override
    public List<NewReminderModel> getTodaysReminders() {
        return query("SELECT * FROM ReminderModel WHERE date = date('now', 'localtime') ORDER BY time ASC");
    }

    /**
     * Strictly after today; since date is compared as text, the greater-than test is chronological
     * only for YYYY-MM-DD values. Rows are sorted by time alone, so reminders of different days
     * are mixed by time of day.
     */
    @Override
    public List<NewReminderModel> getUpcomingReminders() {
        return query("SELECT * FROM ReminderModel WHERE date > date('now', 'localtime') ORDER BY time ASC");
    }

    /**
     * Strictly before today, latest time of day first; as in the other getters, the ordering does
     * not use date.
     */
    @Override
    public List<NewReminderModel> getPreviousReminders() {
        return query("SELECT * FROM ReminderModel WHERE date < date('now', 'localtime') ORDER BY time DESC");
    }

    /**
     * Takes fixed SQL with no bind arguments and returns a new list, empty when no row matches.
     */
    private List<NewReminderModel> query(final String sql) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, 0);
        final Cursor _cursor = __db.query(_statement);
        try {
            // Indexes are resolved by name once; getColumnIndexOrThrow throws if the SQL passed in
            // does not select one of these columns.
            final int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("time");
            final int _cursorIndexOfOuterTime = _cursor.getColumnIndexOrThrow("outer_time");
            final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
            final int _cursorIndexOfServiceType = _cursor.getColumnIndexOrThrow("service_type");
            final int _cursorIndexOfGuideUrl = _cursor.getColumnIndexOrThrow("guide_url");
            final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
            final int _cursorIndexOfTriggerType = _cursor.getColumnIndexOrThrow("trigger_type");
            final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
            final int _cursorIndexOfIsActive = _cursor.getColumnIndexOrThrow("is_active");
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            // getCount sizes the list up front to the number of matching rows.
            final List<NewReminderModel> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                // Arguments follow the same column order as the insert: eight strings, then the
                // active flag, then id.
                _result.add(new NewReminderModel(_cursor.getString(_cursorIndexOfTime),
                        _cursor.getString(_cursorIndexOfOuterTime),
                        _cursor.getString(_cursorIndexOfDate),
                        _cursor.getString(_cursorIndexOfServiceType),
                        _cursor.getString(_cursorIndexOfGuideUrl),
                        _cursor.getString(_cursorIndexOfDescription),
                        _cursor.getString(_cursorIndexOfTriggerType),
                        _cursor.getString(_cursorIndexOfName),
                        _cursor.getInt(_cursorIndexOfIsActive) != 0,
                        _cursor.getInt(_cursorIndexOfId)));
            }
            return _result;
        } finally {
            // Cursor and pooled query are released in finally, so they are returned even if
            // building a row throws.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * The shared statement is acquired before the transaction and released after endTransaction,
     * so a failed delete still returns it for reuse and leaves every reminder in place.
     */
    @Override
    public void deleteAll() {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }
}
