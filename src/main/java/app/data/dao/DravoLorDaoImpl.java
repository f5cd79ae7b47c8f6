/*
 * Persists profile records into the DravoLor table and reads single text values back out of it.
 * The constructor builds two reusable statements on the given RoomDatabase: an insertion adapter
 * whose bind step maps each getter of a ProfileDetailsResponse onto one of 46 placeholders, and a
 * shared DELETE statement. insert and insertAll hand records to that adapter inside a transaction,
 * and deleteAll runs the shared delete the same way. The two fetch methods share one private
 * helper that reads a single column from the first row a LIMIT 1 query returns. The user converter
 * is the only state the bind step uses besides the record itself.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.melnerex.zalvarix.model.dravoLor.ProfileDetailsResponse;
import com.melnerex.zalvarix.model.registrationForm.InsertRegistrationFormResponse;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import app.json.UserTypeConverter;

/**
 * Room DAO for the DravoLor table: upserts one profile and clears the whole table, each
 * inside its own transaction.
 */
@SuppressWarnings("unchecked")
public final class DravoLorDaoImpl implements DravoLorDao {
    /**
     * Every transaction, query and statement in this class goes through this one instance, and
     * both adapters below are created against it.
     */
    public final RoomDatabase database;

    /**
     * Holds the compiled upsert so repeated inserts reuse one statement; it is a raw type, so its
     * calls are unchecked, which the class-level suppression covers.
     */
    public final EntityInsertionAdapter insertionAdapter;

    /**
     * Turns the nested user object into the text stored in the user column; one instance is shared
     * by every bind call.
     */
    public final UserTypeConverter userConverter = new UserTypeConverter();

    /**
     * Holds the compiled DELETE so repeated deleteAll calls reuse one statement; each use must
     * acquire it and then release it.
     */
    public final SharedSQLiteStatement deleteAdapter;

    /**
     * Only builds the statement holders; the adapters call createQuery when they need their
     * statement, not here.
     */
    public DravoLorDaoImpl(final RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<ProfileDetailsResponse>(database) {
            @Override
            public String createQuery() {
                // INSERT OR REPLACE makes this an upsert: a row that clashes on a primary-key or
                // unique constraint is removed and the new one written, so saving the same profile
                // again replaces it rather than failing. The 46 columns listed here are matched by
                // position to the bind indexes below.
                return "INSERT OR REPLACE INTO `DravoLor`(`id`,`created`,`modified`,`name`,`slug`,`hash`,`phone`,`primary_color`,`secondary_color`,`primary_font`,`secondary_font`,`office_name`,`primary_font_color`,`secondary_font_color`,`custom_primary_font`,`user`,`custom_secondary_font`,`custom_font_link`,`logo`,`logo_thumbnail`,`contact_name`,`contact_logo`,`type`,`website_url`,`installation_url`,`is_iframe`,`embed_url`,`embed_active`,`deactivated_on`,`site_created`,`theme`,`is_brokerage`,`allow_add_vendor`,`allow_add_vendor_brokerage_level`,`address`,`user_flow_url`,`migrated_from_old_platform`,`restrict_push_to_closeio`,`ab_choice`,`secondary_realtor_email`,`realtor_email`,`brokerage_link`,`api_user`,`first_name`,`site_name`,`last_name`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Fills placeholders 1 to 46 in the column order of the query; a String getter that
            // returns null becomes SQL NULL and any other value is bound as text. Adding, removing
            // or reordering a column means renumbering every index after it, both here and in the
            // query.
            @Override
            public void bind(SupportSQLiteStatement stmt, ProfileDetailsResponse value) {
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getId());
                }
                if (value.getCreated() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getCreated());
                }
                if (value.getModified() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getModified());
                }
                if (value.getName() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getName());
                }
                if (value.getSlug() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getSlug());
                }
                if (value.getHash() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getHash());
                }
                if (value.getPhone() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getPhone());
                }
                if (value.getPrimary_color() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getPrimary_color());
                }
                if (value.getSecondary_color() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getSecondary_color());
                }
                if (value.getPrimary_font() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getPrimary_font());
                }
                if (value.getSecondary_font() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getSecondary_font());
                }
                if (value.getOffice_name() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getOffice_name());
                }
                if (value.getPrimary_font_color() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getPrimary_font_color());
                }
                if (value.getSecondary_font_color() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getSecondary_font_color());
                }
                if (value.getCustom_primary_font() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.getCustom_primary_font());
                }

                // The user column stores the text the converter returns for the nested object, not
                // the object itself; a null converter result is stored as NULL.
                final String _tmp_user;
                final InsertRegistrationFormResponse _tmp_user_1 = value.getUser();
                _tmp_user = userConverter.fromUser(_tmp_user_1);
                if (_tmp_user == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, _tmp_user);
                }
                if (value.getCustom_secondary_font() == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, value.getCustom_secondary_font());
                }
                if (value.getCustom_font_link() == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindString(18, value.getCustom_font_link());
                }
                if (value.getLogo() == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindString(19, value.getLogo());
                }
                if (value.getLogo_thumbnail() == null) {
                    stmt.bindNull(20);
                } else {
                    stmt.bindString(20, value.getLogo_thumbnail());
                }
                if (value.getContact_name() == null) {
                    stmt.bindNull(21);
                } else {
                    stmt.bindString(21, value.getContact_name());
                }
                if (value.getContact_logo() == null) {
                    stmt.bindNull(22);
                } else {
                    stmt.bindString(22, value.getContact_logo());
                }
                if (value.getType() == null) {
                    stmt.bindNull(23);
                } else {
                    stmt.bindString(23, value.getType());
                }
                if (value.getWebsite_url() == null) {
                    stmt.bindNull(24);
                } else {
                    stmt.bindString(24, value.getWebsite_url());
                }
                if (value.getInstallation_url() == null) {
                    stmt.bindNull(25);
                } else {
                    stmt.bindString(25, value.getInstallation_url());
                }
                // is_iframe is a String getter and is bound as text, like is_brokerage below, not
                // as the 0/1 used for allow_add_vendor.
                if (value.is_iframe() == null) {
                    stmt.bindNull(26);
                } else {
                    stmt.bindString(26, value.is_iframe());
                }
                if (value.getEmbed_url() == null) {
                    stmt.bindNull(27);
                } else {
                    stmt.bindString(27, value.getEmbed_url());
                }
                if (value.getEmbed_active() == null) {
                    stmt.bindNull(28);
                } else {
                    stmt.bindString(28, value.getEmbed_active());
                }
                if (value.getDeactivated_on() == null) {
                    stmt.bindNull(29);
                } else {
                    stmt.bindString(29, value.getDeactivated_on());
                }
                if (value.getSite_created() == null) {
                    stmt.bindNull(30);
                } else {
                    stmt.bindString(30, value.getSite_created());
                }
                if (value.getTheme() == null) {
                    stmt.bindNull(31);
                } else {
                    stmt.bindString(31, value.getTheme());
                }
                if (value.is_brokerage() == null) {
                    stmt.bindNull(32);
                } else {
                    stmt.bindString(32, value.is_brokerage());
                }

                // allow_add_vendor is the only Boolean bound in this method: true is stored as 1,
                // false as 0 and null as NULL, so code reading it back needs the same three-way
                // mapping.
                final Integer _tmp;
                if (value.getAllow_add_vendor() == null) {
                    _tmp = null;
                } else {
                    _tmp = value.getAllow_add_vendor() ? 1 : 0;
                }
                if (_tmp == null) {
                    stmt.bindNull(33);
                } else {
                    stmt.bindLong(33, _tmp);
                }
                if (value.getAllow_add_vendor_brokerage_level() == null) {
                    stmt.bindNull(34);
                } else {
                    stmt.bindString(34, value.getAllow_add_vendor_brokerage_level());
                }
                if (value.getAddress() == null) {
                    stmt.bindNull(35);
                } else {
                    stmt.bindString(35, value.getAddress());
                }
                if (value.getUser_flow_url() == null) {
                    stmt.bindNull(36);
                } else {
                    stmt.bindString(36, value.getUser_flow_url());
                }
                if (value.getMigrated_from_old_platform() == null) {
                    stmt.bindNull(37);
                } else {
                    stmt.bindString(37, value.getMigrated_from_old_platform());
                }
                if (value.getRestrict_push_to_closeio() == null) {
                    stmt.bindNull(38);
                } else {
                    stmt.bindString(38, value.getRestrict_push_to_closeio());
                }
                if (value.getAb_choice() == null) {
                    stmt.bindNull(39);
                } else {
                    stmt.bindString(39, value.getAb_choice());
                }
                if (value.getSecondary_realtor_email() == null) {
                    stmt.bindNull(40);
                } else {
                    stmt.bindString(40, value.getSecondary_realtor_email());
                }
                if (value.getRealtor_email() == null) {
                    stmt.bindNull(41);
                } else {
                    stmt.bindString(41, value.getRealtor_email());
                }
                if (value.getBrokerage_link() == null) {
                    stmt.bindNull(42);
                } else {
                    stmt.bindString(42, value.getBrokerage_link());
                }
                if (value.getApi_user() == null) {
                    stmt.bindNull(43);
                } else {
                    stmt.bindString(43, value.getApi_user());
                }
                if (value.getFirst_name() == null) {
                    stmt.bindNull(44);
                } else {
                    stmt.bindString(44, value.getFirst_name());
                }
                if (value.getSite_name() == null) {
                    stmt.bindNull(45);
                } else {
                    stmt.bindString(45, value.getSite_name());
                }
                if (value.getLast_name() == null) {
                    stmt.bindNull(46);
                } else {
                    stmt.bindString(46, value.getLast_name());
                }
            }
        };
        new AtomicBoolean(false);
        // The lowercase table name still targets DravoLor, because SQLite matches table names
        // without regard to case.
        this.deleteAdapter = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM dravolor";
                return _query;
            }
        };
    }

    /**
     * If the adapter throws, setTransactionSuccessful is skipped and endTransaction in finally
     * rolls the write back, so no partial row is left.
     */
    @Override
    public void insert(final ProfileDetailsResponse profileDetailsData) {
        database.beginTransaction();
        try {
            insertionAdapter.insert(profileDetailsData);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * All rows go into one transaction, so a failure on any element rolls back the ones written
     * before it; an empty list writes nothing and commits an empty transaction. A later element
     * that clashes on a key with an earlier one replaces it.
     */
    @Override
    public void insertAll(final List<ProfileDetailsResponse> profiles) {
        database.beginTransaction();
        try {
            insertionAdapter.insert(profiles);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Reads contact_name from whichever row SQLite returns first; with no ORDER BY the query does
     * not fix which row that is, so the result is only determined when the table holds a single
     * profile.
     */
    @Override
    public String fetchDefaultContactName() {
        return fetchFirst("SELECT contact_name FROM DravoLor LIMIT 1");
    }

    /**
     * Same lookup as fetchDefaultContactName, but for the office_name column.
     */
    @Override
    public String fetchDEfaultDravoLor() {
        return fetchFirst("SELECT office_name FROM DravoLor LIMIT 1");
    }

    // The one text column of the first row, or null when the table is empty.
    private String fetchFirst(final String sql) {
        // Zero bind arguments, since the SQL is fixed text; the query object comes from Room's
        // pool and must be released afterwards.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, 0);
        final Cursor _cursor = database.query(_statement);
        try {
            // getString returns null for a NULL column, so a null result can mean either no row at
            // all or a row whose column is empty.
            return _cursor.moveToFirst() ? _cursor.getString(0) : null;
        } finally {
            // The cursor is closed and the pooled query released in finally, so both are returned
            // even when reading the value throws.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * The shared statement is acquired before the transaction and released only after
     * endTransaction, in finally, so a failed delete still hands it back for reuse; a rolled-back
     * delete leaves every row in place.
     */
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
}
