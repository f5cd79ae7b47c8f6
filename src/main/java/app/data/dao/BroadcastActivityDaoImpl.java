/*
 * Keeps broadcast items in the local Room table Broadcast_Activiy and reads single items back.
 * Writes cover three cases: a batch insert that replaces clashing rows, a wipe of the table, and a
 * rewrite of one row's comments column. Each write runs in its own transaction on the shared
 * database. List, comment and user-type fields are not SQLite types, so they are written as JSON
 * text through the converter fields or Gson and parsed back when read. The two reusable statements
 * are acquired before each use and released in a finally block afterwards, so the compiled SQL can
 * be handed out again.
 */
package app.data.dao;

import android.database.Cursor;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.google.gson.Gson;
import com.melnerex.zalvarix.model.get_broadcasts.ResultsItem;
import com.melnerex.zalvarix.model.get_broadcasts.UserType;
import com.melnerex.zalvarix.model.get_user_post_detail.CommentsItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

import app.json.CommentsJsonSerializer;
import app.json.CommentsListToken;
import app.json.StringListJsonConverter;
import app.json.UserTypeAltToken;
import app.json.UserTypeConverter;
import app.json.UserTypeToken;

public final class BroadcastActivityDaoImpl implements BroadcastActivityDao {

   public final RoomDatabase database;

   /**
    * Built once per DAO; it compiles the INSERT below and calls bind for each entity passed to
    * insert().
    */
   public final EntityInsertionAdapter insertionAdapter;

   public final StringListJsonConverter stringListConverter = new StringListJsonConverter();

   public final CommentsJsonSerializer commentsConverter = new CommentsJsonSerializer();

   public final UserTypeConverter userTypeConverter = new UserTypeConverter();

   public final SharedSQLiteStatement deleteAllStatement;

   public final SharedSQLiteStatement updateCommentsStatement;

   public BroadcastActivityDaoImpl(RoomDatabase __db) {
      this.database = __db;
      this.insertionAdapter = new EntityInsertionAdapter(__db) {
         @Override
         public String createQuery() {
            // OR REPLACE means an incoming row that clashes on a key of the table replaces the
            // stored row instead of failing the whole batch.
            return "INSERT OR REPLACE INTO `Broadcast_Activiy`(`customManualEmails`,`comments`,`userType`,`created`,`id`,`title`,`body`,`image1`,`image2`) VALUES (?,?,?,?,?,?,?,?,?)";
         }

         @Override
         public void bind(SupportSQLiteStatement stmt,
             Object object) {
            // Placeholders 1 to 9 are bound in the order of the column list above, so adding or
            // moving a column means changing both together.
            ResultsItem value = (ResultsItem) object;
            String _tmp = stringListConverter.stringListToJson(value.getCustomManualEmails());
            if (_tmp == null) {
               stmt.bindNull(1);
            } else {
               stmt.bindString(1, _tmp);
            }
            String _tmp_1 = commentsConverter.commentsToJson(value.getComments());
            if (_tmp_1 == null) {
               stmt.bindNull(2);
            } else {
               stmt.bindString(2, _tmp_1);
            }
            UserType userType = value.getUserType();
            // Unlike the other JSON columns, userType goes straight to Gson with no null check;
            // Gson writes a null value as the JSON text null, which parses back to null on read.
            Objects.requireNonNull(userTypeConverter);
            String _tmp_2 = new Gson().toJson(userType, new UserTypeToken().getType());
            if (_tmp_2 == null) {
               stmt.bindNull(3);
            } else {
               stmt.bindString(3, _tmp_2);
            }
            if (value.getCreated() == null) {
               stmt.bindNull(4);
            } else {
               stmt.bindString(4, value.getCreated());
            }
            if (value.getId() == null) {
               stmt.bindNull(5);
            } else {
               // The boxed id is unboxed only after the null test, so a missing id becomes SQL
               // NULL instead of throwing.
               stmt.bindLong(5, (long) value.getId());
            }
            if (value.getTitle() == null) {
               stmt.bindNull(6);
            } else {
               stmt.bindString(6, value.getTitle());
            }
            if (value.getBody() == null) {
               stmt.bindNull(7);
            } else {
               stmt.bindString(7, value.getBody());
            }
            if (value.getImage1() == null) {
               stmt.bindNull(8);
            } else {
               stmt.bindString(8, value.getImage1());
            }
            if (value.getImage2() == null) {
               stmt.bindNull(9);
            } else {
               stmt.bindString(9, value.getImage2());
            }
         }
      };
      final AtomicBoolean _stmtDeduplicated = new AtomicBoolean(false);
      this.deleteAllStatement = new SharedSQLiteStatement(__db) {
         @Override
         public String createQuery() {
            return "DELETE FROM Broadcast_Activiy";
         }
      };
      this.updateCommentsStatement = new SharedSQLiteStatement(__db) {
         @Override
         public String createQuery() {
            // Matches by exact id, so only the row or rows with that id receive the new comments
            // JSON; an unknown id changes nothing.
            return "UPDATE broadcast_activiy SET comments = ? WHERE id = ?";
         }
      };
   }

   public void insert(List<ResultsItem> broadcasts) {
      // The whole list shares one transaction, so if any row fails, endTransaction without
      // setTransactionSuccessful discards the rows already written in this call.
      this.database.beginTransaction();

      try {
         this.insertionAdapter.insert(broadcasts);
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
      }

   }

   /**
    * Replaces the stored comments of the broadcast with the given id.
    */
   public void updateBDetailComments(List<CommentsItem> comments, String id) {
      // Acquired before the transaction and released in finally after it ends, so the compiled
      // UPDATE can be reused by the next call even when this one throws.
      SupportSQLiteStatement _stmt = this.updateCommentsStatement.acquire();
      this.database.beginTransaction();

      try {
         String _tmp = commentsConverter.commentsToJson(comments);
         if (_tmp == null) {
            _stmt.bindNull(1);
         } else {
            _stmt.bindString(1, _tmp);
         }
         // The id is bound with bindString, which does not accept null, so callers must pass a
         // non-null id.
         _stmt.bindString(2, id);
         _stmt.executeUpdateDelete();
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
         this.updateCommentsStatement.release(_stmt);
      }

   }

   public void deleteAll() {
      // Same acquire, transaction, release order as the update above; the DELETE has no WHERE, so
      // all broadcast rows go.
      SupportSQLiteStatement _stmt = this.deleteAllStatement.acquire();
      this.database.beginTransaction();

      try {
         _stmt.executeUpdateDelete();
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
         this.deleteAllStatement.release(_stmt);
      }

   }

   public ResultsItem getBroadcastDetail(String commentId) {
      // The argument is a LIKE pattern, so % or _ inside commentId act as wildcards and ASCII
      // letters match regardless of case.
      RoomSQLiteQuery _sql = RoomSQLiteQuery.acquire("SELECT * FROM  Broadcast_Activiy  WHERE id LIKE ?", 1);
      int _argIndex = 1;
      _sql.bindString(_argIndex, commentId);
      String commentId_1;
      Cursor _cursor = this.database.query(_sql);
      try {
         // Column positions are looked up by name once before reading; a column missing from the
         // table throws instead of reading the wrong field.
         int _cursorIndexOfLast = _cursor.getColumnIndexOrThrow("customManualEmails");
         int _cursorIndexOfAfter = _cursor.getColumnIndexOrThrow("comments");
         int _cursorIndexOfUserType = _cursor.getColumnIndexOrThrow("userType");
         int _cursorIndexOfBefore = _cursor.getColumnIndexOrThrow("created");
         int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
         int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
         int _cursorIndexOfBody = _cursor.getColumnIndexOrThrow("body");
         int _cursorIndexOfImage1 = _cursor.getColumnIndexOrThrow("image1");
         int _cursorIndexOfImage2 = _cursor.getColumnIndexOrThrow("image2");
         ResultsItem _result = null;
         // Only the first matching row is turned into an item; with no match _result stays null
         // and null is returned.
         if (_cursor.moveToFirst()) {
            String _tmpCustomManualEmails2;
            commentId_1 = _cursor.getString(_cursorIndexOfLast);
            ArrayList _tmpCustomManualEmails = this.stringListConverter.jsonToStringList(commentId_1);
            _tmpCustomManualEmails2 = _cursor.getString(_cursorIndexOfAfter);
            Objects.requireNonNull(this.commentsConverter);
            // A NULL comments column stays null instead of being handed to Gson.
            List _tmpComments = _tmpCustomManualEmails2 == null ? null : (List) new Gson().fromJson(_tmpCustomManualEmails2, new CommentsListToken().getType());
            String _tmpUserType2 = _cursor.getString(_cursorIndexOfUserType);
            Objects.requireNonNull(this.userTypeConverter);
            UserType _tmpUserType = _tmpUserType2 == null ? null : (UserType) new Gson().fromJson(_tmpUserType2, new UserTypeAltToken().getType());
            String _tmpCreated = _cursor.getString(_cursorIndexOfBefore);
            // The isNull test keeps a NULL id as null, which getInt alone cannot express.
            Integer _tmpId = _cursor.isNull(_cursorIndexOfId) ? null : _cursor.getInt(_cursorIndexOfId);
            String _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            String _tmpBody = _cursor.getString(_cursorIndexOfBody);
            String _tmpImage1 = _cursor.getString(_cursorIndexOfImage1);
            String _tmpImage2 = _cursor.getString(_cursorIndexOfImage2);
            ResultsItem _tmp;
            _tmp = new ResultsItem(_tmpCustomManualEmails, _tmpComments, _tmpUserType, _tmpCreated, _tmpId, _tmpTitle, _tmpBody, _tmpImage1, _tmpImage2);
            _result = _tmp;
         }
         ResultsItem _result1 = _result;
         return _result1;
      } finally {
         // The cursor is closed before the query is released back to Room's pool, and both run
         // even when parsing throws.
         _cursor.close();
         _sql.release();
      }
   }
}
