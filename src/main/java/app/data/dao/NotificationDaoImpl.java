/*
 * Stores notification records in a Room-backed SQLite table named Notification and reads them
 * back. insertionAdapter flattens each ResultsItem into seventeen columns: Boolean flags become 1
 * or 0, numbers bind as integers, and the nested post, body, createdBy and notifyTo objects are
 * written as Gson JSON text. The query methods run SELECTs over that table and rebuild each row
 * into a ResultsItem, turning the flag integers back into Booleans and handing the JSON columns to
 * the four parser fields. Writes run inside a database transaction, and each pooled query or
 * shared statement is released in a finally block after use.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.json.CreatedByJsonParser;
import app.json.CreatedByToken;
import app.json.NotificationBodyJsonParser;
import app.json.NotificationBodyToken;
import app.json.NotifyToJsonParser;
import app.json.NotifyToToken;
import app.json.PostJsonParser;
import app.json.PostToken;

import com.google.gson.Gson;
import com.melnerex.zalvarix.model.get_user_post_detail.Post;
import com.melnerex.zalvarix.model.notification.Body;
import com.melnerex.zalvarix.model.notification.CreatedBy;
import com.melnerex.zalvarix.model.notification.NotifyTo;
import com.melnerex.zalvarix.model.notification.ResultsItem;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Implements NotificationDao over one RoomDatabase; the insertion adapter and delete statement are
 * built once in the constructor and reused on each call.
 */
@SuppressWarnings("unchecked")
public final class NotificationDaoImpl implements NotificationDao {
  /**
   * All queries and transactions in this class go through this database, and both statement
   * holders below are bound to it as well.
   */
  public final RoomDatabase database;

  /**
   * Holds the INSERT OR REPLACE statement and binds each item's fields into it; bind below defines
   * the column mapping.
   */
  public final EntityInsertionAdapter<ResultsItem> insertionAdapter;

  /**
   * Shared statement that empties the whole table; deleteAll acquires it and releases it around
   * each use.
   */
  public final SharedSQLiteStatement deleteAdapter;

  /**
   * Builds both statements against the given database; the parser fields further down are set by
   * their initializers before this body runs.
   */
  public NotificationDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<ResultsItem>(database) {
      @Override
      public String createQuery() {
        // Seventeen placeholders whose order is the contract for bind: the column at position n
        // here must be the one bound with index n. With OR REPLACE, a row that conflicts with an
        // existing key replaces that row instead of failing the insert.
        return "INSERT OR REPLACE INTO `Notification`(`isActive`,`isExpired`,`isReplyOrComment`,`replyId`,`commentId`,`post`,`apiUrl`,`created`,`id`,`body`,`createdBy`,`notifyTo`,`type`,`user`,`createdAt`,`comments_count`,`date`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

        // Binds one item by 1-based position; each nullable field writes SQL NULL when absent, so
        // a missing value is stored as NULL rather than as zero or empty text.
        @Override
        public void bind(SupportSQLiteStatement stmt, ResultsItem value) {
        final Integer _tmp;
        // Boolean flags are stored as integers: true gives 1, false gives 0 and null stays null,
        // so isActive=true binds 1 at index 1.
        _tmp = value.isActive() == null ? null : (value.isActive() ? 1 : 0);
        if (_tmp == null) {
          stmt.bindNull(1);
        } else  { long _tmp_1 = _tmp;
          stmt.bindLong(1, _tmp_1);}
        final Integer _tmp_2;
        _tmp_2 = value.isExpired() == null ? null : (value.isExpired() ? 1 : 0);
        if (_tmp_2 == null) {
          stmt.bindNull(2);
        } else  { long _tmp_3 = _tmp_2;
          stmt.bindLong(2, _tmp_3);}
        final Integer _tmp_4;
        _tmp_4 = value.isReplyOrComment() == null ? null : (value.isReplyOrComment() ? 1 : 0);
        if (_tmp_4 == null) {
          stmt.bindNull(3);
        }
        else  { long _tmp_5 = _tmp_4;
          stmt.bindLong(3, _tmp_5);}
        // Numeric ids are unboxed to long only after the null check, because unboxing a null
        // Integer would throw a NullPointerException.
        if (value.getReplyId() == null) {
          stmt.bindNull(4);
        } else  { long _tmp_6 = value.getReplyId();
          stmt.bindLong(4, _tmp_6);}
        if (value.getCommentId() == null) {
          stmt.bindNull(5);
        } else  { long _tmp_7 = value.getCommentId();
          stmt.bindLong(5, _tmp_7);}
        final Post _post = value.getPost();
        // Nested objects are stored as JSON text using the type from PostToken; a null post binds
        // NULL here instead of being serialized.
        final String _tmp_8 = _post == null ? null : new Gson().toJson(_post, new PostToken().getType());
        if (_tmp_8 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_8);
        }
        if (value.getApiUrl() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getApiUrl());
        }
        if (value.getCreated() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCreated());
        }
        if (value.getId() == null) {
          stmt.bindNull(9);
        } else  { long _tmp_9 = value.getId();
          stmt.bindLong(9, _tmp_9);}
        final Body _body = value.getBody();
        // Same JSON encoding for the body, using the NotificationBodyToken type; the read paths
        // turn it back into a Body through notificationBodyJsonParser.
        final String _tmp_10 = _body == null ? null : new Gson().toJson(_body, new NotificationBodyToken().getType());
        if (_tmp_10 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_10);
        }
        final CreatedBy _createdBy = value.getCreatedBy();
        final String _tmp_11 = _createdBy == null ? null : new Gson().toJson(_createdBy, new CreatedByToken().getType());
        if (_tmp_11 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_11);
        }
        final NotifyTo _notifyTo = value.getNotifyTo();
        final String _tmp_12 = _notifyTo == null ? null : new Gson().toJson(_notifyTo, new NotifyToToken().getType());
        if (_tmp_12 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_12);
        }
        if (value.getType() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getType());
        }
        if (value.getUser() == null) {
          stmt.bindNull(14);
        } else  { long _tmp_13 = value.getUser();
          stmt.bindLong(14, _tmp_13);}
        if (value.getCreatedAt() == null) {
          stmt.bindNull(15);
        } else  { long _tmp_14 = value.getCreatedAt();
          stmt.bindLong(15, _tmp_14);}
        // comments_count is bound as text, not as a number, and the read paths fetch it with
        // getString.
        if (value.getComments_count() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getComments_count());
        }
        // date is stored as plain text; the day queries compare it as a string, so values need the
        // zero-padded year-month-day form for < to follow calendar order.
        if (value.getDate() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getDate());
        }
      }
    };
    // Lock flags that are allocated but never kept.
    new AtomicBoolean(false);
    new AtomicBoolean(false);
    // The statement takes no arguments, so one compiled statement can be shared across deleteAll
    // calls.
    this.deleteAdapter = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String query = "DELETE FROM Notification";
        return query;
      }
    };
  }

  /**
   * Each parser turns one JSON column back into its model type while rows are read; one instance
   * per DAO is reused for every row.
   */
  public final PostJsonParser postJsonParser = new PostJsonParser();

  public final NotificationBodyJsonParser notificationBodyJsonParser = new NotificationBodyJsonParser();

  public final CreatedByJsonParser createdByJsonParser = new CreatedByJsonParser();

  public final NotifyToJsonParser notifyToJsonParser = new NotifyToJsonParser();

  @Override
  public void insert(final ResultsItem notification) {
    // Single insert wrapped in a transaction: if insert throws, setTransactionSuccessful is
    // skipped and endTransaction rolls the work back.
    database.beginTransaction();
    try {
      insertionAdapter.insert(notification);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Rows of the given type whose date (yyyy-MM-dd) is the given day.
   */
  @Override
  public List<ResultsItem> getAllTodayResults(final String date, final String type) {
    // date must match exactly, while type goes to LIKE, so % and _ inside it act as wildcards and,
    // under SQLite's default LIKE, ASCII letters match regardless of case.
    return resultsOn("SELECT * FROM Notification WHERE date = ? AND type LIKE ? ORDER BY id DESC", date, type);
  }

  /**
   * Rows of the given type whose date (yyyy-MM-dd) is before the given day.
   */
  @Override
  public List<ResultsItem> getAllPastResults(final String date, final String type) {
    // Text comparison on date: with yyyy-MM-dd values each earlier day sorts before the given one,
    // and rows on the given day itself are excluded.
    return resultsOn("SELECT * FROM Notification WHERE date < ? AND type LIKE ? ORDER BY id DESC", date, type);
  }

  /**
   * Runs a query with exactly two parameters and maps every row to a ResultsItem in cursor order.
   * Both callers write SQL whose first ? is the date and whose second ? is the type; SQL in
   * another order would silently swap them.
   */
  private List<ResultsItem> resultsOn(final String sql, final String date, final String type) {
    // Pooled query sized for two arguments; it goes back to the pool in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, 2);
    // Argument indices are 1-based and follow the order of ? in sql.
    _statement.bindString(1, date);
    _statement.bindString(2, type);
    final Cursor _cursor = database.query(_statement);
    try {
      // Presized to the row count; a query with no matches returns an empty list, not null.
      final List<ResultsItem> _result = new ArrayList<ResultsItem>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        // Arguments follow the ResultsItem constructor order, which matches the insert column
        // list. createdAt is read as a Long while the other numeric columns go through integer(),
        // and each helper looks up its column index again for every row.
        _result.add(new ResultsItem(bool(_cursor, "isActive"), bool(_cursor, "isExpired"), bool(_cursor, "isReplyOrComment"),
            integer(_cursor, "replyId"), integer(_cursor, "commentId"),
            postJsonParser.fromJson(text(_cursor, "post")), text(_cursor, "apiUrl"), text(_cursor, "created"),
            integer(_cursor, "id"), notificationBodyJsonParser.fromJson(text(_cursor, "body")),
            createdByJsonParser.fromJson(text(_cursor, "createdBy")), notifyToJsonParser.fromJson(text(_cursor, "notifyTo")),
            text(_cursor, "type"), integer(_cursor, "user"),
            _cursor.isNull(_cursor.getColumnIndexOrThrow("createdAt")) ? null : _cursor.getLong(_cursor.getColumnIndexOrThrow("createdAt")),
            text(_cursor, "comments_count"), text(_cursor, "date")));
      }
      return _result;
    } finally {
      // The cursor is closed before the query object is released, including when row mapping
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the column's text, or null for SQL NULL; getColumnIndexOrThrow throws
   * IllegalArgumentException if the result lacks the column.
   */
  private static String text(final Cursor cursor, final String column) {
    return cursor.getString(cursor.getColumnIndexOrThrow(column));
  }

  /**
   * isNull is checked first because getInt cannot report NULL, so a stored NULL comes back as null
   * instead of as a number.
   */
  private static Integer integer(final Cursor cursor, final String column) {
    final int index = cursor.getColumnIndexOrThrow(column);
    return cursor.isNull(index) ? null : cursor.getInt(index);
  }

  /**
   * Any nonzero integer reads as true: 1 gives true, 0 gives false and NULL gives null, the
   * reverse of bind.
   */
  private static Boolean bool(final Cursor cursor, final String column) {
    final Integer value = integer(cursor, column);
    return value == null ? null : value != 0;
  }

  @Override
  public void deleteAll() {
    // The statement is acquired before the transaction and released after endTransaction, so it is
    // returned even when the delete throws.
    final SupportSQLiteStatement _stmt = deleteAdapter.acquire();
    database.beginTransaction();
    try {
      // Removes every row; the affected-row count it returns is not used.
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      deleteAdapter.release(_stmt);
    }
  }

  /**
   * Same row mapping as resultsOn but with only a type filter; the column indices are resolved
   * once before the loop rather than per cell.
   */
  @Override
  public List<ResultsItem> getNotificationsByType(final String type) {
    // type is a LIKE pattern, so a value with no % or _ matches only itself, case aside; results
    // come back highest id first.
    final String _sql = "SELECT * FROM  Notification  WHERE type LIKE ? ORDER BY id DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, type);
    final Cursor _cursor = database.query(_statement);
    try {
      final int _cursorIndexOfIsActive = _cursor.getColumnIndexOrThrow("isActive");
      final int _cursorIndexOfIsExpired = _cursor.getColumnIndexOrThrow("isExpired");
      final int _cursorIndexOfIsReplyOrComment = _cursor.getColumnIndexOrThrow("isReplyOrComment");
      final int _cursorIndexOfReplyId = _cursor.getColumnIndexOrThrow("replyId");
      final int _cursorIndexOfCommentId = _cursor.getColumnIndexOrThrow("commentId");
      final int _cursorIndexOfPost = _cursor.getColumnIndexOrThrow("post");
      final int _cursorIndexOfApiUrl = _cursor.getColumnIndexOrThrow("apiUrl");
      final int _cursorIndexOfCreated = _cursor.getColumnIndexOrThrow("created");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfBody = _cursor.getColumnIndexOrThrow("body");
      final int _cursorIndexOfCreatedBy = _cursor.getColumnIndexOrThrow("createdBy");
      final int _cursorIndexOfNotifyTo = _cursor.getColumnIndexOrThrow("notifyTo");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfUser = _cursor.getColumnIndexOrThrow("user");
      final int _cursorIndexOfCreatedAt = _cursor.getColumnIndexOrThrow("createdAt");
      final int _cursorIndexOfCommentsCount = _cursor.getColumnIndexOrThrow("comments_count");
      final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
      // Presized to the row count; the list is empty when no type matches.
      final List<ResultsItem> _result = new ArrayList<ResultsItem>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Boolean _tmpIsActive;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsActive)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsActive);
        }
        // Flag decoding mirrors bind: 0 is false, any other integer is true, and NULL stays null.
        _tmpIsActive = _tmp == null ? null : _tmp != 0;
        final Boolean _tmpIsExpired;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfIsExpired)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsExpired);
        }
        _tmpIsExpired = _tmp_1 == null ? null : _tmp_1 != 0;
        final Boolean _tmpIsReplyOrComment;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfIsReplyOrComment)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfIsReplyOrComment);
        }
        _tmpIsReplyOrComment = _tmp_2 == null ? null : _tmp_2 != 0;
        final Integer _tmpReplyId;
        if (_cursor.isNull(_cursorIndexOfReplyId)) {
          _tmpReplyId = null;
        } else  { _tmpReplyId = _cursor.getInt(_cursorIndexOfReplyId);}
        final Integer _tmpCommentId;
        if (_cursor.isNull(_cursorIndexOfCommentId)) {
          _tmpCommentId = null;
        } else  { _tmpCommentId = _cursor.getInt(_cursorIndexOfCommentId);}
        final Post _tmpPost;
        final String _tmp_3;
        // Raw JSON text from the post column goes straight to the parser; a NULL column gives a
        // null string to fromJson.
        _tmp_3 = _cursor.getString(_cursorIndexOfPost);
        _tmpPost = postJsonParser.fromJson(_tmp_3);
        final String _tmpApiUrl;
        _tmpApiUrl = _cursor.getString(_cursorIndexOfApiUrl);
        final String _tmpCreated;
        _tmpCreated = _cursor.getString(_cursorIndexOfCreated);
        final Integer _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else  { _tmpId = _cursor.getInt(_cursorIndexOfId);}
        final Body _tmpBody;
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfBody);
        _tmpBody = notificationBodyJsonParser.fromJson(_tmp_4);
        final CreatedBy _tmpCreatedBy;
        final String _tmp_5;
        _tmp_5 = _cursor.getString(_cursorIndexOfCreatedBy);
        _tmpCreatedBy = createdByJsonParser.fromJson(_tmp_5);
        final NotifyTo _tmpNotifyTo;
        final String _tmp_6;
        _tmp_6 = _cursor.getString(_cursorIndexOfNotifyTo);
        _tmpNotifyTo = notifyToJsonParser.fromJson(_tmp_6);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        final Integer _tmpUser;
        if (_cursor.isNull(_cursorIndexOfUser)) {
          _tmpUser = null;
        } else  { _tmpUser = _cursor.getInt(_cursorIndexOfUser);}
        // createdAt is read as a Long, matching the long that bind writes at index 15.
        final Long _tmpCreatedAt;
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _tmpCreatedAt = null;
        } else  { _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);}
        final String _tmpComments_count;
        _tmpComments_count = _cursor.getString(_cursorIndexOfCommentsCount);
        final String _tmpDate;
        _tmpDate = _cursor.getString(_cursorIndexOfDate);
        // Constructor argument order must match the order used in resultsOn and the insert column
        // list, or fields land in the wrong slots.
        _result.add(new ResultsItem(_tmpIsActive,_tmpIsExpired,_tmpIsReplyOrComment,_tmpReplyId,_tmpCommentId,_tmpPost,_tmpApiUrl,_tmpCreated,_tmpId,_tmpBody,_tmpCreatedBy,_tmpNotifyTo,_tmpType,_tmpUser,_tmpCreatedAt,_tmpComments_count,_tmpDate));
      }
      return _result;
    } finally {
      // Closed in finally so an exception while mapping still frees the cursor and returns the
      // pooled query.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Reads the whole table with no filter, highest id first; for example ids 3, 7 and 5 come back
   * as 7, 5, 3.
   */
  @Override
  public List<ResultsItem> getAllNotifications() {
    final String _sql = "SELECT * FROM Notification ORDER BY id DESC";
    // Zero-argument pooled query, so nothing is bound before it runs.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = database.query(_statement);
    try {
      final int _cursorIndexOfIsActive = _cursor.getColumnIndexOrThrow("isActive");
      final int _cursorIndexOfIsExpired = _cursor.getColumnIndexOrThrow("isExpired");
      final int _cursorIndexOfIsReplyOrComment = _cursor.getColumnIndexOrThrow("isReplyOrComment");
      final int _cursorIndexOfReplyId = _cursor.getColumnIndexOrThrow("replyId");
      final int _cursorIndexOfCommentId = _cursor.getColumnIndexOrThrow("commentId");
      final int _cursorIndexOfPost = _cursor.getColumnIndexOrThrow("post");
      final int _cursorIndexOfApiUrl = _cursor.getColumnIndexOrThrow("apiUrl");
      final int _cursorIndexOfCreated = _cursor.getColumnIndexOrThrow("created");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfBody = _cursor.getColumnIndexOrThrow("body");
      final int _cursorIndexOfCreatedBy = _cursor.getColumnIndexOrThrow("createdBy");
      final int _cursorIndexOfNotifyTo = _cursor.getColumnIndexOrThrow("notifyTo");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfUser = _cursor.getColumnIndexOrThrow("user");
      final int _cursorIndexOfCreatedAt = _cursor.getColumnIndexOrThrow("createdAt");
      final int _cursorIndexOfCommentsCount = _cursor.getColumnIndexOrThrow("comments_count");
      final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
      final List<ResultsItem> _result = new ArrayList<ResultsItem>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Boolean _tmpIsActive;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsActive)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsActive);
        }
        _tmpIsActive = _tmp == null ? null : _tmp != 0;
        final Boolean _tmpIsExpired;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfIsExpired)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsExpired);
        }
        _tmpIsExpired = _tmp_1 == null ? null : _tmp_1 != 0;
        final Boolean _tmpIsReplyOrComment;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfIsReplyOrComment)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfIsReplyOrComment);
        }
        _tmpIsReplyOrComment = _tmp_2 == null ? null : _tmp_2 != 0;
        final Integer _tmpReplyId;
        if (_cursor.isNull(_cursorIndexOfReplyId)) {
          _tmpReplyId = null;
        } else  { _tmpReplyId = _cursor.getInt(_cursorIndexOfReplyId);}
        final Integer _tmpCommentId;
        if (_cursor.isNull(_cursorIndexOfCommentId)) {
          _tmpCommentId = null;
        } else  { _tmpCommentId = _cursor.getInt(_cursorIndexOfCommentId);}
        final Post _tmpPost;
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfPost);
        _tmpPost = postJsonParser.fromJson(_tmp_3);
        final String _tmpApiUrl;
        _tmpApiUrl = _cursor.getString(_cursorIndexOfApiUrl);
        final String _tmpCreated;
        _tmpCreated = _cursor.getString(_cursorIndexOfCreated);
        final Integer _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else  { _tmpId = _cursor.getInt(_cursorIndexOfId);}
        final Body _tmpBody;
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfBody);
        _tmpBody = notificationBodyJsonParser.fromJson(_tmp_4);
        final CreatedBy _tmpCreatedBy;
        final String _tmp_5;
        _tmp_5 = _cursor.getString(_cursorIndexOfCreatedBy);
        _tmpCreatedBy = createdByJsonParser.fromJson(_tmp_5);
        final NotifyTo _tmpNotifyTo;
        final String _tmp_6;
        _tmp_6 = _cursor.getString(_cursorIndexOfNotifyTo);
        _tmpNotifyTo = notifyToJsonParser.fromJson(_tmp_6);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        final Integer _tmpUser;
        if (_cursor.isNull(_cursorIndexOfUser)) {
          _tmpUser = null;
        } else  { _tmpUser = _cursor.getInt(_cursorIndexOfUser);}
        final Long _tmpCreatedAt;
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _tmpCreatedAt = null;
        } else  { _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);}
        final String _tmpComments_count;
        _tmpComments_count = _cursor.getString(_cursorIndexOfCommentsCount);
        final String _tmpDate;
        _tmpDate = _cursor.getString(_cursorIndexOfDate);
        // Row mapping is the same as in getNotificationsByType, so a change to the column layout
        // must be made here, there, in resultsOn and in bind.
        _result.add(new ResultsItem(_tmpIsActive,_tmpIsExpired,_tmpIsReplyOrComment,_tmpReplyId,_tmpCommentId,_tmpPost,_tmpApiUrl,_tmpCreated,_tmpId,_tmpBody,_tmpCreatedBy,_tmpNotifyTo,_tmpType,_tmpUser,_tmpCreatedAt,_tmpComments_count,_tmpDate));
      }
      return _result;
    } finally {
      // Same cleanup order as the other reads: close the cursor, then release the pooled query,
      // even if mapping failed.
      _cursor.close();
      _statement.release();
    }
  }
}
