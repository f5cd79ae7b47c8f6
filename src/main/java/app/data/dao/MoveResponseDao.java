package app.data.dao;

import android.database.Cursor;

import app.core.data.local.converter.AssignedConciergeConverter;
import app.json.AssignedConciergeToken;
import app.json.CityModelJsonConverter;

import com.google.gson.Gson;
import com.melnerex.zalvarix.model.MoveAddressResponse.AssignedConcierge;
import com.melnerex.zalvarix.model.MoveAddressResponse.MoveAddressResponse;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Persists MoveAddressResponse rows into Move_Response; each getter returns one column of the
 * first row whose moveSize matches the argument.
 */
public final class MoveResponseDao implements AddressDao2 {
    public final CityModelJsonConverter addressConverter = new CityModelJsonConverter();
    public final AssignedConciergeConverter conciergeConverter = new AssignedConciergeConverter();
    public final b1.v.d database;
    public final b1.v.g deleteAdapter;
    public final b1.v.b insertionAdapter;

    public MoveResponseDao(b1.v.d database) {
        this.database = database;
        this.insertionAdapter = new b1.v.b(database) {
            @Override
            public String c() {
                // 21 columns and 21 placeholders; INSERT OR REPLACE overwrites a row on key
                // conflict. The bind indexes below must keep this order.
                return "INSERT OR REPLACE INTO `Move_Response`(`id`,`moveSize`,`sourceFullAddress`,`movingDate`,`sourceStreet`,`destinationFullAddress`,`hashCode`,`utilityMissing`,`destinationHome`,`sourceHome`,`destinationDetail`,`destinationStreet`,`sourceDetail`,`documentUrl`,`status`,`full_service_scheduler_url`,`source`,`destination`,`assigned_concierge`,`concierge_reference_field`,`home_security_scheduler_url`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void e(b1.x.a.f.e statement, Object object) {
                MoveAddressResponse value = (MoveAddressResponse) object;
                if (value.getId() == null) {
                    statement.f.bindNull(1);
                } else {
                    // The id goes through intValue() before widening to long, so only its int
                    // value is stored.
                    statement.f.bindLong(1, (long) value.getId().intValue());
                }
                if (value.getMoveSize() == null) {
                    statement.f.bindNull(2);
                } else {
                    statement.f.bindString(2, value.getMoveSize());
                }
                if (value.getSourceFullAddress() == null) {
                    statement.f.bindNull(3);
                } else {
                    statement.f.bindString(3, value.getSourceFullAddress());
                }
                if (value.getMovingDate() == null) {
                    statement.f.bindNull(4);
                } else {
                    statement.f.bindString(4, value.getMovingDate());
                }
                if (value.getSourceStreet() == null) {
                    statement.f.bindNull(5);
                } else {
                    statement.f.bindString(5, value.getSourceStreet());
                }
                if (value.getDestinationFullAddress() == null) {
                    statement.f.bindNull(6);
                } else {
                    statement.f.bindString(6, value.getDestinationFullAddress());
                }
                if (value.getHashCode() == null) {
                    statement.f.bindNull(7);
                } else {
                    statement.f.bindString(7, value.getHashCode());
                }
                // The Boolean is stored as an integer: true binds 1, false binds 0, and a null
                // getter leaves the column NULL.
                Integer num = null;
                Boolean valueOf = value.getUtilityMissing() == null ? null : Boolean.valueOf(value.getUtilityMissing().booleanValue());
                if (valueOf != null) {
                    num = valueOf.booleanValue() ? 1 : 0;
                }
                if (num == null) {
                    statement.f.bindNull(8);
                } else {
                    statement.f.bindLong(8, (long) num.intValue());
                }
                if (value.getDestinationHome() == null) {
                    statement.f.bindNull(9);
                } else {
                    // As with id, home values go through intValue() before binding.
                    statement.f.bindLong(9, (long) value.getDestinationHome().intValue());
                }
                if (value.getSourceHome() == null) {
                    statement.f.bindNull(10);
                } else {
                    statement.f.bindLong(10, (long) value.getSourceHome().intValue());
                }
                if (value.getDestinationDetail() == null) {
                    statement.f.bindNull(11);
                } else {
                    statement.f.bindString(11, value.getDestinationDetail());
                }
                if (value.getDestinationStreet() == null) {
                    statement.f.bindNull(12);
                } else {
                    statement.f.bindString(12, value.getDestinationStreet());
                }
                if (value.getSourceDetail() == null) {
                    statement.f.bindNull(13);
                } else {
                    statement.f.bindString(13, value.getSourceDetail());
                }
                if (value.getDocumentUrl() == null) {
                    statement.f.bindNull(14);
                } else {
                    statement.f.bindString(14, value.getDocumentUrl());
                }
                if (value.getStatus() == null) {
                    statement.f.bindNull(15);
                } else {
                    statement.f.bindString(15, value.getStatus());
                }
                if (value.getFull_service_scheduler_url() == null) {
                    statement.f.bindNull(16);
                } else {
                    statement.f.bindString(16, value.getFull_service_scheduler_url());
                }
                // source and destination are stored as JSON text from cityToJson; a null result
                // becomes NULL.
                String cityToJson = MoveResponseDao.this.addressConverter.cityToJson(value.getSource());
                if (cityToJson == null) {
                    statement.f.bindNull(17);
                } else {
                    statement.f.bindString(17, cityToJson);
                }
                String cityToJson2 = MoveResponseDao.this.addressConverter.cityToJson(value.getDestination());
                if (cityToJson2 == null) {
                    statement.f.bindNull(18);
                } else {
                    statement.f.bindString(18, cityToJson2);
                }
                String conciergeJson = null;
                AssignedConcierge assignedConcierge = value.getAssigned_concierge();
                if (assignedConcierge != null) {
                    // A fresh Gson serialises the concierge with the type from
                    // AssignedConciergeToken; a null concierge skips Gson and stores NULL.
                    conciergeJson = new Gson().toJson(assignedConcierge, new AssignedConciergeToken().type);
                }
                if (conciergeJson == null) {
                    statement.f.bindNull(19);
                } else {
                    statement.f.bindString(19, conciergeJson);
                }
                if (value.getConcierge_reference_field() == null) {
                    statement.f.bindNull(20);
                } else {
                    statement.f.bindString(20, value.getConcierge_reference_field());
                }
                if (value.getHome_security_scheduler_url() == null) {
                    statement.f.bindNull(21);
                } else {
                    statement.f.bindString(21, value.getHome_security_scheduler_url());
                }
            }
        };
        new AtomicBoolean(false);
        this.deleteAdapter = new b1.v.g(database) {
            @Override
            public String c() {
                return "DELETE FROM Move_Response";
            }
        };
    }

    @Override
    public String getHashCode(String movingSize) {
        String res = null;
        // SQLite LIKE ignores ASCII case, and % or _ inside movingSize act as wildcards, so small
        // also matches Small. Only the first match is read; no match returns null.
        b1.v.f_2 acquire = b1.v.f_2.f("SELECT hashCode FROM Move_Response WHERE moveSize LIKE ?", 1);
        acquire.p(1, movingSize);
        Cursor query = this.database.g(acquire);
        try {
            if (query.moveToFirst()) {
                res = query.getString(0);
            }
            return res;
        } finally {
            query.close();
            acquire.q();
        }
    }

    @Override
    public String getSource(String firmName) {
        String res = null;
        // The argument is matched against moveSize with the same LIKE rules as getHashCode. The
        // stored JSON text of source is returned as is, not parsed back.
        b1.v.f_2 acquire = b1.v.f_2.f("SELECT source FROM Move_Response WHERE moveSize LIKE ?", 1);
        acquire.p(1, firmName);
        Cursor query = this.database.g(acquire);
        try {
            if (query.moveToFirst()) {
                res = query.getString(0);
            }
            return res;
        } finally {
            query.close();
            acquire.q();
        }
    }

    @Override
    public String getDestination(String firmName) {
        String res = null;
        // Same as getSource, returning destination's stored JSON text.
        b1.v.f_2 acquire = b1.v.f_2.f("SELECT destination FROM Move_Response WHERE moveSize LIKE ?", 1);
        acquire.p(1, firmName);
        Cursor query = this.database.g(acquire);
        try {
            if (query.moveToFirst()) {
                res = query.getString(0);
            }
            return res;
        } finally {
            query.close();
            acquire.q();
        }
    }

    @Override
    public String getHomeSecurityUrl(String firmName) {
        String res = null;
        // Same moveSize LIKE lookup; null when no row matches.
        b1.v.f_2 acquire = b1.v.f_2.f("SELECT home_security_scheduler_url FROM Move_Response WHERE moveSize LIKE ?", 1);
        acquire.p(1, firmName);
        Cursor query = this.database.g(acquire);
        try {
            if (query.moveToFirst()) {
                res = query.getString(0);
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

    @Override
    public int getId(String firmName) {
        // 0 is returned when no row matches, so a stored id of 0 cannot be told apart from no
        // match.
        int res = 0;
        b1.v.f_2 acquire = b1.v.f_2.f("SELECT id FROM Move_Response WHERE moveSize LIKE ?", 1);
        acquire.p(1, firmName);
        Cursor query = this.database.g(acquire);
        try {
            if (query.moveToFirst()) {
                res = query.getInt(0);
            }
            return res;
        } finally {
            query.close();
            acquire.q();
        }
    }

    @Override
    public String getFullServiceSchedulerUrl(String firmName) {
        String res = null;
        // Same first-match moveSize lookup; null when nothing matches.
        b1.v.f_2 acquire = b1.v.f_2.f("SELECT full_service_scheduler_url FROM Move_Response WHERE moveSize LIKE ?", 1);
        acquire.p(1, firmName);
        Cursor query = this.database.g(acquire);
        try {
            if (query.moveToFirst()) {
                res = query.getString(0);
            }
            return res;
        } finally {
            query.close();
            acquire.q();
        }
    }

}
