/*
 * Persists MoveAddressResponse records in the Move_Response table and answers single-column
 * lookups matched against moveSize. Writes go through an insertion adapter whose bind fills 21
 * placeholders. It turns the Boolean into 1 or 0, the source and destination into JSON via
 * CityModelJsonConverter, and the assigned concierge into JSON via Gson. getAll reverses those
 * conversions row by row, rebuilding nested objects through addressConverter and
 * conciergeConverter. Each lookup binds its argument into a LIKE on moveSize and returns a column
 * of the first matching row. It falls back to null, or to 0 for getId, when nothing matches.
 */
package app.data.dao;

import android.database.Cursor;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.json.AssignedConciergeConverter;
import app.json.AssignedConciergeToken;
import app.json.CityModelJsonConverter;

import com.google.gson.Gson;
import com.melnerex.zalvarix.model.MoveAddressResponse.AssignedConcierge;
import com.melnerex.zalvarix.model.MoveAddressResponse.MoveAddressResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public final class MoveResponseDao implements MoveAddressResponseDao {
    /**
     * Shared by bind and getAll, so the source and destination columns are written and read by the
     * same converter instance.
     */
    public final CityModelJsonConverter addressConverter = new CityModelJsonConverter();
    /**
     * Used only when reading; bind serializes the concierge with a new Gson instead.
     */
    public final AssignedConciergeConverter conciergeConverter = new AssignedConciergeConverter();
    public final RoomDatabase database;
    public final SharedSQLiteStatement deleteAdapter;
    /**
     * Insert statement compiled once; insertAll binds each list element into it in turn.
     */
    public final EntityInsertionAdapter insertionAdapter;

    public MoveResponseDao(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter(database) {
            @Override
            public String createQuery() {
                // The statement has 21 columns and 21 placeholders, and bind fills them by
                // position. Adding a column means changing this list and the index numbers in bind
                // together.
                return "INSERT OR REPLACE INTO `Move_Response`(`id`,`moveSize`,`sourceFullAddress`,`movingDate`,`sourceStreet`,`destinationFullAddress`,`hashCode`,`utilityMissing`,`destinationHome`,`sourceHome`,`destinationDetail`,`destinationStreet`,`sourceDetail`,`documentUrl`,`status`,`full_service_scheduler_url`,`source`,`destination`,`assigned_concierge`,`concierge_reference_field`,`home_security_scheduler_url`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Object object) {
                MoveAddressResponse value = (MoveAddressResponse) object;
                if (value.getId() == null) {
                    statement.bindNull(1);
                } else {
                    // SupportSQLiteStatement binds integers only as long, so the Integer id is
                    // widened; a null id is stored as NULL.
                    statement.bindLong(1, (long) value.getId().intValue());
                }
                if (value.getMoveSize() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getMoveSize());
                }
                if (value.getSourceFullAddress() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getSourceFullAddress());
                }
                if (value.getMovingDate() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getMovingDate());
                }
                if (value.getSourceStreet() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.getSourceStreet());
                }
                if (value.getDestinationFullAddress() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, value.getDestinationFullAddress());
                }
                if (value.getHashCode() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, value.getHashCode());
                }
                // The nullable Boolean becomes a nullable 1 or 0. True is stored as 1, false as 0,
                // and null stays NULL, keeping three distinct states in column 8.
                Integer num = null;
                Boolean valueOf = value.getUtilityMissing() == null ? null : Boolean.valueOf(value.getUtilityMissing().booleanValue());
                if (valueOf != null) {
                    num = valueOf.booleanValue() ? 1 : 0;
                }
                if (num == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindLong(8, (long) num.intValue());
                }
                if (value.getDestinationHome() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindLong(9, (long) value.getDestinationHome().intValue());
                }
                if (value.getSourceHome() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindLong(10, (long) value.getSourceHome().intValue());
                }
                if (value.getDestinationDetail() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, value.getDestinationDetail());
                }
                if (value.getDestinationStreet() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, value.getDestinationStreet());
                }
                if (value.getSourceDetail() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, value.getSourceDetail());
                }
                if (value.getDocumentUrl() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, value.getDocumentUrl());
                }
                if (value.getStatus() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, value.getStatus());
                }
                if (value.getFull_service_scheduler_url() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, value.getFull_service_scheduler_url());
                }
                // source is stored as the JSON text returned by cityToJson. If the converter
                // returns null, the column is NULL.
                String cityToJson = MoveResponseDao.this.addressConverter.cityToJson(value.getSource());
                if (cityToJson == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, cityToJson);
                }
                String cityToJson2 = MoveResponseDao.this.addressConverter.cityToJson(value.getDestination());
                if (cityToJson2 == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindString(18, cityToJson2);
                }
                // Gson is given the type from AssignedConciergeToken, so it serializes against
                // that declared type. A null concierge skips serialization and is stored as NULL.
                String conciergeJson = null;
                AssignedConcierge assignedConcierge = value.getAssigned_concierge();
                if (assignedConcierge != null) {
                    conciergeJson = new Gson().toJson(assignedConcierge, new AssignedConciergeToken().getType());
                }
                if (conciergeJson == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindString(19, conciergeJson);
                }
                if (value.getConcierge_reference_field() == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindString(20, value.getConcierge_reference_field());
                }
                if (value.getHome_security_scheduler_url() == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindString(21, value.getHome_security_scheduler_url());
                }
            }
        };
        new AtomicBoolean(false);
        this.deleteAdapter = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM Move_Response";
            }
        };
    }

    @Override
    public void insertAll(List<MoveAddressResponse> moves) {
        this.database.beginTransaction();
        try {
            // All elements go in one transaction, so a failure on any element rolls back every row
            // of this call; an empty list writes nothing.
            this.insertionAdapter.insert(moves);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public List<MoveAddressResponse> getAll() {
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM Move_Response", 0);
        Cursor query = this.database.query(acquire);
        try {
            // Rows are mapped in cursor order; an empty table gives an empty list, not null.
            List<MoveAddressResponse> res = new ArrayList<>(query.getCount());
            while (query.moveToNext()) {
                // Constructor arguments follow the insert statement's column order, and each
                // column is found by name through the helpers below. utilityMissing maps NULL back
                // to null and any non-zero value to true, so a stored 1 reads as true and 0 as
                // false. The source, destination and assigned_concierge JSON texts are parsed back
                // into objects by the converters.
                res.add(new MoveAddressResponse(
                        integer(query, "id"), text(query, "moveSize"), text(query, "sourceFullAddress"),
                        text(query, "movingDate"), text(query, "sourceStreet"), text(query, "destinationFullAddress"),
                        text(query, "hashCode"),
                        integer(query, "utilityMissing") == null ? null : integer(query, "utilityMissing") != 0,
                        integer(query, "destinationHome"), integer(query, "sourceHome"),
                        text(query, "destinationDetail"), text(query, "destinationStreet"), text(query, "sourceDetail"),
                        text(query, "documentUrl"), text(query, "status"), text(query, "full_service_scheduler_url"),
                        this.addressConverter.jsonToCity(text(query, "source")),
                        this.addressConverter.jsonToCity(text(query, "destination")),
                        this.conciergeConverter.jsonToConcierge(text(query, "assigned_concierge")),
                        text(query, "concierge_reference_field"), text(query, "home_security_scheduler_url")));
            }
            return res;
        } finally {
            query.close();
            acquire.release();
        }
    }

    /**
     * Looks the column up by name on each call, so a missing column throws
     * IllegalArgumentException instead of reading the wrong index.
     */
    private static String text(Cursor cursor, String column) {
        return cursor.getString(cursor.getColumnIndexOrThrow(column));
    }

    /**
     * isNull is checked first, so a NULL column becomes a null Integer and stays distinct from a
     * stored 0, whatever getInt would give for NULL.
     */
    private static Integer integer(Cursor cursor, String column) {
        int index = cursor.getColumnIndexOrThrow(column);
        return cursor.isNull(index) ? null : cursor.getInt(index);
    }

    @Override
    public String getHashCode(String movingSize) {
        String res = null;
        // With LIKE, the match ignores case for ASCII letters, and % or _ inside movingSize act as
        // wildcards. For example, "abc" also matches a stored "ABC".
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT hashCode FROM Move_Response WHERE moveSize LIKE ?", 1);
        acquire.bindString(1, movingSize);
        Cursor query = this.database.query(acquire);
        try {
            // With no ORDER BY, which matching row's hashCode is returned is not fixed when
            // several match; no match leaves null.
            if (query.moveToFirst()) {
                res = query.getString(0);
            }
            return res;
        } finally {
            query.close();
            acquire.release();
        }
    }

    @Override
    public String getSource(String firmName) {
        String res = null;
        // The argument is compared with moveSize. The result is the raw JSON text that cityToJson
        // wrote, not a parsed object.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT source FROM Move_Response WHERE moveSize LIKE ?", 1);
        acquire.bindString(1, firmName);
        Cursor query = this.database.query(acquire);
        try {
            if (query.moveToFirst()) {
                res = query.getString(0);
            }
            return res;
        } finally {
            query.close();
            acquire.release();
        }
    }

    @Override
    public String getDestination(String firmName) {
        String res = null;
        // Same lookup as getSource: it returns the stored destination JSON text of the first
        // match, or null.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT destination FROM Move_Response WHERE moveSize LIKE ?", 1);
        acquire.bindString(1, firmName);
        Cursor query = this.database.query(acquire);
        try {
            if (query.moveToFirst()) {
                res = query.getString(0);
            }
            return res;
        } finally {
            query.close();
            acquire.release();
        }
    }

    @Override
    public String getHomeSecurityUrl(String firmName) {
        String res = null;
        // Returns the first matching row's home_security_scheduler_url, or null when no row
        // matches or the column holds NULL.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT home_security_scheduler_url FROM Move_Response WHERE moveSize LIKE ?", 1);
        acquire.bindString(1, firmName);
        Cursor query = this.database.query(acquire);
        try {
            if (query.moveToFirst()) {
                res = query.getString(0);
            }
            return res;
        } finally {
            query.close();
            acquire.release();
        }
    }

    @Override
    public void deleteAll() {
        // Acquired before the transaction opens; both the catch below and the normal path after it
        // end the transaction and then release this statement.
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

    @Override
    public int getId(String firmName) {
        // 0 is returned when no row matches, so the result alone cannot tell a missing row from a
        // stored id of 0.
        int res = 0;
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT id FROM Move_Response WHERE moveSize LIKE ?", 1);
        acquire.bindString(1, firmName);
        Cursor query = this.database.query(acquire);
        try {
            if (query.moveToFirst()) {
                res = query.getInt(0);
            }
            return res;
        } finally {
            query.close();
            acquire.release();
        }
    }

    @Override
    public String getFullServiceSchedulerUrl(String firmName) {
        String res = null;
        // Works like getHomeSecurityUrl for the full-service URL column: the first LIKE match on
        // moveSize, or null.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT full_service_scheduler_url FROM Move_Response WHERE moveSize LIKE ?", 1);
        acquire.bindString(1, firmName);
        Cursor query = this.database.query(acquire);
        try {
            if (query.moveToFirst()) {
                res = query.getString(0);
            }
            return res;
        } finally {
            query.close();
            acquire.release();
        }
    }

}
