package app.data.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.framework.FrameworkSQLiteStatement;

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
 * Room data-access object for the Notification table. Plain fields map to columns, booleans become
 * 0/1 integers, and the nested Post, Body, CreatedBy and NotifyTo objects are stored as JSON text.
 */
@SuppressWarnings("unchecked")
public final class NotificationDaoImpl implements NotificationDao {
  public final RoomDatabase database;

  public final EntityInsertionAdapter<ResultsItem> insertionAdapter;

  public final SharedSQLiteStatement deleteAdapter;

  public NotificationDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<ResultsItem>(database) {
      @Override
      public String c() {
        // The column order here fixes the bind indices used in bind(), from isActive at 1 to date
        // at 17. Adding, removing or reordering a column means renumbering every bindX call to
        // match. OR REPLACE means a row that clashes on the table's key is overwritten rather than
        // causing the insert to fail.
        return "INSERT OR REPLACE INTO `Notification`(`isActive`,`isExpired`,`isReplyOrComment`,`replyId`,`commentId`,`post`,`apiUrl`,`created`,`id`,`body`,`createdBy`,`notifyTo`,`type`,`user`,`createdAt`,`comments_count`,`date`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

        // Every nullable field is bound as SQL NULL when absent, so a null is read back as null
        // and not as 0, false or an empty string.
        @Override
        public void bind(FrameworkSQLiteStatement stmt, ResultsItem value) {
        final Integer _tmp;
        // Booleans are stored as 1 or 0. The reading side treats any non-zero value as true, so
        // true → 1 → true round-trips.
        _tmp = value.isActive() == null ? null : (value.isActive() ? 1 : 0);
        if (_tmp == null) {
          stmt.f.bindNull(1);
        } else  { long _tmp_1 = _tmp;
          stmt.f.bindLong(1, _tmp_1);}
        final Integer _tmp_2;
        _tmp_2 = value.isExpired() == null ? null : (value.isExpired() ? 1 : 0);
        if (_tmp_2 == null) {
          stmt.f.bindNull(2);
        } else  { long _tmp_3 = _tmp_2;
          stmt.f.bindLong(2, _tmp_3);}
        final Integer _tmp_4;
        _tmp_4 = value.isReplyOrComment() == null ? null : (value.isReplyOrComment() ? 1 : 0);
        if (_tmp_4 == null) {
          stmt.f.bindNull(3);
        }
        else  { long _tmp_5 = _tmp_4;
          stmt.f.bindLong(3, _tmp_5);}
        if (value.getReplyId() == null) {
          stmt.f.bindNull(4);
        } else  { long _tmp_6 = value.getReplyId();
          stmt.f.bindLong(4, _tmp_6);}
        if (value.getCommentId() == null) {
          stmt.f.bindNull(5);
        } else  { long _tmp_7 = value.getCommentId();
          stmt.f.bindLong(5, _tmp_7);}
        final Post _post = value.getPost();
        // Nested objects are written with Gson using the matching type token. They are read back
        // through PostJsonParser and its siblings, so both sides must agree on the JSON shape. A
        // null object is stored as NULL, not as the JSON literal "null".
        final String _tmp_8 = _post == null ? null : new Gson().toJson(_post, new PostToken().getType());
        if (_tmp_8 == null) {
          stmt.f.bindNull(6);
        } else {
          stmt.f.bindString(6, _tmp_8);
        }
        if (value.getApiUrl() == null) {
          stmt.f.bindNull(7);
        } else {
          stmt.f.bindString(7, value.getApiUrl());
        }
        if (value.getCreated() == null) {
          stmt.f.bindNull(8);
        } else {
          stmt.f.bindString(8, value.getCreated());
        }
        if (value.getId() == null) {
          stmt.f.bindNull(9);
        } else  { long _tmp_9 = value.getId();
          stmt.f.bindLong(9, _tmp_9);}
        final Body _body = value.getBody();
        final String _tmp_10 = _body == null ? null : new Gson().toJson(_body, new NotificationBodyToken().getType());
        if (_tmp_10 == null) {
          stmt.f.bindNull(10);
        } else {
          stmt.f.bindString(10, _tmp_10);
        }
        final CreatedBy _createdBy = value.getCreatedBy();
        final String _tmp_11 = _createdBy == null ? null : new Gson().toJson(_createdBy, new CreatedByToken().getType());
        if (_tmp_11 == null) {
          stmt.f.bindNull(11);
        } else {
          stmt.f.bindString(11, _tmp_11);
        }
        final NotifyTo _notifyTo = value.getNotifyTo();
        final String _tmp_12 = _notifyTo == null ? null : new Gson().toJson(_notifyTo, new NotifyToToken().getType());
        if (_tmp_12 == null) {
          stmt.f.bindNull(12);
        } else {
          stmt.f.bindString(12, _tmp_12);
        }
        if (value.getType() == null) {
          stmt.f.bindNull(13);
        } else {
          stmt.f.bindString(13, value.getType());
        }
        if (value.getUser() == null) {
          stmt.f.bindNull(14);
        } else  { long _tmp_13 = value.getUser();
          stmt.f.bindLong(14, _tmp_13);}
        if (value.getCreatedAt() == null) {
          stmt.f.bindNull(15);
        } else  { long _tmp_14 = value.getCreatedAt();
          stmt.f.bindLong(15, _tmp_14);}
        if (value.getComments_count() == null) {
          stmt.f.bindNull(16);
        } else {
          // comments_count is kept as text, not a number. Sorting or comparing on this column in
          // SQL would therefore be lexical, where "10" comes before "9".
          stmt.f.bindString(16, value.getComments_count());
        }
        if (value.getDate() == null) {
          stmt.f.bindNull(17);
        } else {
          stmt.f.bindString(17, value.getDate());
        }
      }
    };
    // Lock flags that are allocated but never kept.
    new AtomicBoolean(false);
    new AtomicBoolean(false);
    this.deleteAdapter = new SharedSQLiteStatement(database) {
      @Override
      public String c() {
        final String query = "DELETE FROM Notification";
        return query;
      }
    };
  }

  public final PostJsonParser postJsonParser = new PostJsonParser();

  public final NotificationBodyJsonParser notificationBodyJsonParser = new NotificationBodyJsonParser();

  public final CreatedByJsonParser createdByJsonParser = new CreatedByJsonParser();

  public final NotifyToJsonParser notifyToJsonParser = new NotifyToJsonParser();

  @Override
  public void deleteAll() {
    // The shared DELETE statement is released in the finally block even when execution throws, so
    // later calls can reuse it.
    final FrameworkSQLiteStatement _stmt = deleteAdapter.a();
    database.b();
    try {
      _stmt.a();
      database.h();
    } finally {
      database.e();
      deleteAdapter.release(_stmt);
    }
  }

  @Override
  public List<ResultsItem> getNotificationsByType(final String type) {
    // LIKE makes the argument a pattern. '%' and '_' in type act as wildcards, and SQLite compares
    // ASCII letters without regard to case, so "Reply" also matches "reply". ORDER BY id DESC puts
    // the highest id first; in SQLite, rows with a NULL id sort last in descending order.
    final String _sql = "SELECT * FROM  Notification  WHERE type LIKE ? ORDER BY id DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, type);
    final Cursor _cursor = database.query(_statement);
    try {
      // getColumnIndexOrThrow fails with IllegalArgumentException if the table lacks any of these
      // columns, so the read stops before any row is built. The names must match the ones written
      // by the insert adapter.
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
      // The list is presized to the row count. When no rows match, an empty list is returned,
      // never null.
      final List<ResultsItem> _result = new ArrayList<ResultsItem>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Boolean _tmpIsActive;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsActive)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsActive);
        }
        // Any non-zero stored value reads as true, and a NULL column stays null rather than
        // becoming false.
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
        // The stored JSON text, which may be NULL, is handed to the parser. The result for a NULL
        // column depends on that parser.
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
        // The constructor arguments follow the same column order as the INSERT statement. A new
        // column needs a matching position here and in the other query method.
        _result.add(new ResultsItem(_tmpIsActive,_tmpIsExpired,_tmpIsReplyOrComment,_tmpReplyId,_tmpCommentId,_tmpPost,_tmpApiUrl,_tmpCreated,_tmpId,_tmpBody,_tmpCreatedBy,_tmpNotifyTo,_tmpType,_tmpUser,_tmpCreatedAt,_tmpComments_count,_tmpDate));
      }
      return _result;
    } finally {
      // The cursor is closed in finally, so it is not leaked if a JSON parser or a cursor read
      // throws partway through the rows.
      _cursor.close();
      _statement.q();
    }
  }

  @Override
  public List<ResultsItem> getAllNotifications() {
    // This is the same mapping as getNotificationsByType, without the type filter. Every row is
    // returned with the highest id first, so changes to the column mapping must be made in both
    // methods.
    final String _sql = "SELECT * FROM Notification ORDER BY id DESC";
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
      // With an empty table, this yields an empty list rather than null.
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
        _result.add(new ResultsItem(_tmpIsActive,_tmpIsExpired,_tmpIsReplyOrComment,_tmpReplyId,_tmpCommentId,_tmpPost,_tmpApiUrl,_tmpCreated,_tmpId,_tmpBody,_tmpCreatedBy,_tmpNotifyTo,_tmpType,_tmpUser,_tmpCreatedAt,_tmpComments_count,_tmpDate));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.q();
    }
  }
}
