package app.data.dao;

import android.database.Cursor;

import com.google.gson.Gson;
import com.melnerex.zalvarix.model.get_broadcasts.ResultsItem;
import com.melnerex.zalvarix.model.get_broadcasts.UserType;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

import app.json.CommentsJsonSerializer;
import app.json.CommentsListToken;
import app.json.StringListJsonConverter;
import app.json.UserTypeAltToken;
import app.data.local.db.converter.UserTypeJsonConverter;
import app.json.UserTypeToken;

/**
 * Maps ResultsItem rows to and from the Broadcast_Activiy table, storing list and object fields as
 * JSON text columns.
 */
public final class BroadcastActivityDaoImpl implements BroadcastActivityDao {

   public final b1.v.d database;

   public final b1.v.b insertionAdapter;

   public final StringListJsonConverter stringListConverter = new StringListJsonConverter();

   public final CommentsJsonSerializer commentsConverter = new CommentsJsonSerializer();

   public final UserTypeJsonConverter userTypeConverter = new UserTypeJsonConverter();

   public final b1.v.g deleteAllStatement;

   public final b1.v.g updateCommentsStatement;

   public BroadcastActivityDaoImpl(b1.v.d __db) {
      this.database = __db;
      // Bind order must match the column list in the INSERT text: emails, comments, userType,
      // created, id, title, body, image1, image2.
      this.insertionAdapter = new b1.v.b(__db) {
         @Override
         public String c() {
            // INSERT OR REPLACE means a row whose key already exists is overwritten rather than
            // rejected.
            return "INSERT OR REPLACE INTO `Broadcast_Activiy`(`customManualEmails`,`comments`,`userType`,`created`,`id`,`title`,`body`,`image1`,`image2`) VALUES (?,?,?,?,?,?,?,?,?)";
         }

         @Override
         public void e(b1.x.a.f.e stmt,
             Object object) {
            ResultsItem value = (ResultsItem) object;
            String _tmp = stringListConverter.stringListToJson(value.getCustomManualEmails());
            if (_tmp == null) {
               stmt.f.bindNull(1);
            } else {
               stmt.f.bindString(1, _tmp);
            }
            String _tmp_1 = commentsConverter.commentsToJson(value.getComments());
            if (_tmp_1 == null) {
               stmt.f.bindNull(2);
            } else {
               stmt.f.bindString(2, _tmp_1);
            }
            UserType userType = value.getUserType();
            Objects.requireNonNull(userTypeConverter);
            // Unlike the two list fields, userType is serialized inline with Gson here; its null
            // branch below only binds NULL if Gson returns null for the value.
            String _tmp_2 = new Gson().h(userType, new UserTypeToken().b);
            if (_tmp_2 == null) {
               stmt.f.bindNull(3);
            } else {
               stmt.f.bindString(3, _tmp_2);
            }
            if (value.getCreated() == null) {
               stmt.f.bindNull(4);
            } else {
               stmt.f.bindString(4, value.getCreated());
            }
            if (value.getId() == null) {
               stmt.f.bindNull(5);
            } else {
               // The id is widened to long for binding; reads narrow it back with getInt.
               stmt.f.bindLong(5, (long) value.getId());
            }
            if (value.getTitle() == null) {
               stmt.f.bindNull(6);
            } else {
               stmt.f.bindString(6, value.getTitle());
            }
            if (value.getBody() == null) {
               stmt.f.bindNull(7);
            } else {
               stmt.f.bindString(7, value.getBody());
            }
            if (value.getImage1() == null) {
               stmt.f.bindNull(8);
            } else {
               stmt.f.bindString(8, value.getImage1());
            }
            if (value.getImage2() == null) {
               stmt.f.bindNull(9);
            } else {
               stmt.f.bindString(9, value.getImage2());
            }
         }
      };
      final AtomicBoolean _stmtDeduplicated = new AtomicBoolean(false);
      this.deleteAllStatement = new b1.v.g(__db) {
         @Override
         public String c() {
            return "DELETE FROM Broadcast_Activiy";
         }
      };
      this.updateCommentsStatement = new b1.v.g(__db) {
         @Override
         public String c() {
            // Written in lower case, but SQLite matches table names case-insensitively, so this
            // updates the same Broadcast_Activiy table.
            return "UPDATE broadcast_activiy SET comments = ? WHERE id = ?";
         }
      };
   }

   /**
    * Returns the first row whose id matches the pattern, or null when nothing matches. LIKE treats
    * % and _ in commentId as wildcards, so the argument is a pattern and not only an exact id.
    */
   public ResultsItem findById(String commentId) {
      b1.v.f_2 _sql = b1.v.f_2.f("SELECT * FROM  Broadcast_Activiy  WHERE id LIKE ?", 1);
      int _argIndex = 1;
      // commentId is bound as a string with no null branch, unlike the nullable binds in the other
      // queries.
      _sql.p(_argIndex, commentId);
      String commentId_1;
      Cursor _cursor = this.database.g(_sql);
      try {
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
         if (_cursor.moveToFirst()) {
            String _tmpCustomManualEmails2;
            commentId_1 = _cursor.getString(_cursorIndexOfLast);
            ArrayList _tmpCustomManualEmails = this.stringListConverter.jsonToStringList(commentId_1);
            _tmpCustomManualEmails2 = _cursor.getString(_cursorIndexOfAfter);
            Objects.requireNonNull(this.commentsConverter);
            // A NULL comments column gives a null list instead of a Gson parse.
            List _tmpComments = _tmpCustomManualEmails2 == null ? null : (List) new Gson().c(_tmpCustomManualEmails2, new CommentsListToken().b);
            String _tmpUserType2 = _cursor.getString(_cursorIndexOfUserType);
            Objects.requireNonNull(this.userTypeConverter);
            UserType _tmpUserType = _tmpUserType2 == null ? null : (UserType) new Gson().c(_tmpUserType2, new UserTypeAltToken().b);
            String _tmpCreated = _cursor.getString(_cursorIndexOfBefore);
            // isNull is checked first because getInt on a NULL column returns 0, which would turn
            // a missing id into 0.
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
         // The cursor and the query object are released even when a column lookup or a JSON parse
         // throws.
         _cursor.close();
         _sql.q();
      }
   }
}
