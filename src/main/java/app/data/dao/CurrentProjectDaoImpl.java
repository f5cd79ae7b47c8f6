/*
 * Reads and writes current_projects by hand with Room's statement helpers. Inserts bind seven
 * columns, a shared statement empties the table, and the two reads run through one row mapper.
 * Each write runs in its own transaction.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.melnerex.zalvarix.model.home.CurrentProject;

import java.util.ArrayList;
import java.util.List;

/**
 * Room DAO for the current_projects table. Each row is keyed by its created text; the project's
 * vendors are kept apart in MoveVendorList and attached by the callers.
 */
@SuppressWarnings("unchecked")
public final class CurrentProjectDaoImpl implements CurrentProjectDao {
    public final RoomDatabase database;

    public final EntityInsertionAdapter<CurrentProject> insertionAdapter;

    public final SharedSQLiteStatement deleteAdapter;

    public CurrentProjectDaoImpl(final RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<CurrentProject>(database) {
            @Override
            public String createQuery() {
                // With OR REPLACE, a row that clashes on the table's key overwrites the stored one
                // instead of aborting the batch.
                return "INSERT OR REPLACE INTO `current_projects`(`categoryId`,`address`,`created`,`appointmentDate`,`vendorCount`,`category`,`isExpanded`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, CurrentProject value) {
                VendorListDaoImpl.bindText(stmt, 1, value.getCategoryId());
                VendorListDaoImpl.bindText(stmt, 2, value.getAddress());
                VendorListDaoImpl.bindText(stmt, 3, value.getCreated());
                VendorListDaoImpl.bindText(stmt, 4, value.getAppointmentDate());
                // vendorCount is a nullable Integer, so binding NULL keeps an unknown count
                // distinct from 0.
                if (value.getVendorCount() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindLong(5, value.getVendorCount());
                }
                VendorListDaoImpl.bindText(stmt, 6, value.getCategory());
                // Stored as 1 or 0; projects() reads any non-zero value back as true.
                stmt.bindLong(7, value.isExpanded() ? 1 : 0);
            }
        };
        this.deleteAdapter = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM current_projects";
            }
        };
    }

    @Override
    public void insert(final List<CurrentProject> projects) {
        // One transaction covers the whole list. If any row throws, endTransaction rolls the batch
        // back, because setTransactionSuccessful was never reached.
        database.beginTransaction();
        try {
            insertionAdapter.insert(projects);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void deleteAllProjects() {
        // The compiled DELETE is shared, and it is released in finally so Room can reuse it even
        // when the delete throws.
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
    public List<CurrentProject> getCurrentProjects() {
        // date('now', 'localtime') is today in the device's time zone. A project dated today stays
        // here, and one dated yesterday moves to getPastProjects. Rows are ordered newest first by
        // comparing the created text.
        return projects("SELECT * FROM current_projects WHERE appointmentDate IS NULL OR date(appointmentDate) >= date('now', 'localtime') ORDER BY created DESC");
    }

    @Override
    public List<CurrentProject> getPastProjects() {
        // date() of NULL, or of text SQLite cannot parse as a date, is NULL, so no comparison
        // matches. Undated projects therefore appear only in getCurrentProjects, and unparseable
        // dates appear in neither list.
        return projects("SELECT * FROM current_projects WHERE date(appointmentDate) < date('now', 'localtime') ORDER BY created DESC");
    }

    private List<CurrentProject> projects(final String sql) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, 0);
        final Cursor _cursor = database.query(_statement);
        try {
            // Looked up once before the loop because each row uses it twice: once for the null
            // test and once for the read.
            final int _cursorIndexOfVendorCount = _cursor.getColumnIndexOrThrow("vendorCount");
            final List<CurrentProject> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final CurrentProject _item = new CurrentProject(VendorListDaoImpl.text(_cursor, "categoryId"),
                        VendorListDaoImpl.text(_cursor, "address"), VendorListDaoImpl.text(_cursor, "created"),
                        VendorListDaoImpl.text(_cursor, "appointmentDate"),
                        _cursor.isNull(_cursorIndexOfVendorCount) ? null : _cursor.getInt(_cursorIndexOfVendorCount),
                        VendorListDaoImpl.text(_cursor, "category"));
                // isExpanded is not a constructor argument, so it is set after the object is
                // built.
                _item.setExpanded(_cursor.getInt(_cursor.getColumnIndexOrThrow("isExpanded")) != 0);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed and the pooled query released even when getColumnIndexOrThrow
            // throws for a missing column.
            _cursor.close();
            _statement.release();
        }
    }
}
