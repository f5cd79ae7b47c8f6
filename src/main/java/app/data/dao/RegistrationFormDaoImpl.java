/*
 * Keeps the registration response of the signed-in user in the InsertRegistrationFormResposne
 * table and lets single fields be changed in place. insertRegistrationForm writes the whole
 * object, replacing a row that clashes on a key. updatePhone, updateName and updateEmail rewrite
 * single columns, and getRegistrationForm reads the first row back. clearRegistrationForm deletes
 * all rows. None of the UPDATE statements has a WHERE clause, so each changes every stored row.
 * The communication preference array is stored as JSON text through Gson and parsed back on read.
 * Each write runs in its own transaction and, where it uses a shared statement, releases it in
 * finally.
 */
package app.data.dao;

import android.database.Cursor;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.google.gson.Gson;
import com.melnerex.zalvarix.model.registrationForm.InsertRegistrationFormResponse;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

import app.json.StringArrayAltToken;
import app.json.StringArrayConverter;
import app.json.StringArrayToken;

public final class RegistrationFormDaoImpl implements LocalStore {

   public final RoomDatabase database;

   /**
    * Compiles the INSERT once and calls bind for the object passed to insertRegistrationForm.
    */
   public final EntityInsertionAdapter insertionAdapter;

   /**
    * Compiled once; each update method acquires it, binds fresh values and releases it so the next
    * call can reuse it.
    */
   public final SharedSQLiteStatement updatePhoneStatement;

   public final SharedSQLiteStatement updateNameStatement;

   public final SharedSQLiteStatement updateEmailStatement;

   public final SharedSQLiteStatement deleteAllStatement;

   public final StringArrayConverter stringArrayConverter = new StringArrayConverter();

   public RegistrationFormDaoImpl(RoomDatabase __db) {
      this.database = __db;
      this.insertionAdapter = new EntityInsertionAdapter(__db) {
         @Override
         public String createQuery() {
            // OR REPLACE means saving a new response over one that clashes on a key replaces the
            // stored row instead of failing.
            return "INSERT OR REPLACE INTO `InsertRegistrationFormResposne`(`id`,`first_name`,`hash_code`,`last_name`,`phone`,`client_type`,`site_name`,`email_verified`,`phone_verified`,`token`,`email`,`communication_preference`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
         }

         @Override
         public void bind(SupportSQLiteStatement stmt,
             Object object) {
            // Twelve placeholders are bound in the order of the column list; every string field
            // becomes SQL NULL when absent.
            InsertRegistrationFormResponse value = (InsertRegistrationFormResponse) object;
            if (value.getId() == null) {
               stmt.bindNull(1);
            } else {
               stmt.bindString(1, value.getId());
            }
            if (value.getFirst_name() == null) {
               stmt.bindNull(2);
            } else {
               stmt.bindString(2, value.getFirst_name());
            }
            if (value.getHash_code() == null) {
               stmt.bindNull(3);
            } else {
               stmt.bindString(3, value.getHash_code());
            }
            if (value.getLast_name() == null) {
               stmt.bindNull(4);
            } else {
               stmt.bindString(4, value.getLast_name());
            }
            if (value.getPhone() == null) {
               stmt.bindNull(5);
            } else {
               stmt.bindString(5, value.getPhone());
            }
            if (value.getClient_type() == null) {
               stmt.bindNull(6);
            } else {
               stmt.bindString(6, value.getClient_type());
            }
            if (value.getSite_name() == null) {
               stmt.bindNull(7);
            } else {
               stmt.bindString(7, value.getSite_name());
            }
            if (value.getEmail_verified() == null) {
               stmt.bindNull(8);
            } else {
               stmt.bindString(8, value.getEmail_verified());
            }
            if (value.getPhone_verified() == null) {
               stmt.bindNull(9);
            } else {
               stmt.bindString(9, value.getPhone_verified());
            }
            if (value.getToken() == null) {
               stmt.bindNull(10);
            } else {
               stmt.bindString(10, value.getToken());
            }
            if (value.getEmail() == null) {
               stmt.bindNull(11);
            } else {
               stmt.bindString(11, value.getEmail());
            }
            // A null array skips Gson and is stored as SQL NULL; otherwise Gson writes it as JSON
            // text using the type from StringArrayToken.
            String[] communicationPreference = value.getCommunication_preference();
            Objects.requireNonNull(stringArrayConverter);
            String _tmp;
            if (communicationPreference == null) {
               _tmp = null;
            } else {
               _tmp = new Gson().toJson(communicationPreference, new StringArrayToken().getType());
            }
            if (_tmp == null) {
               stmt.bindNull(12);
            } else {
               stmt.bindString(12, _tmp);
            }
         }
      };
      final AtomicBoolean _stmtDeduplicated = new AtomicBoolean(false);
      this.updatePhoneStatement = new SharedSQLiteStatement(__db) {
         @Override
         public String createQuery() {
            // No WHERE clause, so every row in the table gets the new phone.
            return "UPDATE InsertRegistrationFormResposne SET phone = ?";
         }
      };
      this.updateNameStatement = new SharedSQLiteStatement(__db) {
         @Override
         public String createQuery() {
            // One statement sets both columns: the first placeholder fills first_name and the
            // second fills last_name.
            return "UPDATE InsertRegistrationFormResposne SET first_name = ?, last_name = ?";
         }
      };
      this.updateEmailStatement = new SharedSQLiteStatement(__db) {
         @Override
         public String createQuery() {
            return "UPDATE InsertRegistrationFormResposne SET email = ?";
         }
      };
      this.deleteAllStatement = new SharedSQLiteStatement(__db) {
         @Override
         public String createQuery() {
            // No WHERE clause, so this empties the table.
            return "DELETE FROM InsertRegistrationFormResposne";
         }
      };
   }

   /**
    * The insert runs inside a transaction, and the write only lasts if setTransactionSuccessful() is reached before endTransaction().
    */
   public void insertRegistrationForm(InsertRegistrationFormResponse registrationForm) {
      this.database.beginTransaction();

      try {
         this.insertionAdapter.insert(registrationForm);
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
      }

   }

   public void updatePhone(String newPhone) {
      // Acquired before the transaction and released in finally after it ends, so the compiled
      // UPDATE is returned even when binding or executing throws.
      SupportSQLiteStatement _stmt = this.updatePhoneStatement.acquire();
      this.database.beginTransaction();

      try {
         // bindString does not accept null, so a null newPhone throws here and the transaction
         // ends without a change; callers must pass a value.
         _stmt.bindString(1, newPhone);
         _stmt.executeUpdateDelete();
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
         this.updatePhoneStatement.release(_stmt);
      }

   }

   public void updateName(String customer, String agent) {
      SupportSQLiteStatement _stmt = this.updateNameStatement.acquire();
      this.database.beginTransaction();

      try {
         // Unlike updatePhone and updateEmail, both arguments are null-checked, so either name
         // column can be set to SQL NULL; customer goes to first_name.
         int _argIndex = 1;
         if (customer == null) {
            _stmt.bindNull(_argIndex);
         } else {
            _stmt.bindString(_argIndex, customer);
         }

         // The second placeholder is last_name, so agent is written there.
         _argIndex = 2;
         if (agent == null) {
            _stmt.bindNull(_argIndex);
         } else {
            _stmt.bindString(_argIndex, agent);
         }

         _stmt.executeUpdateDelete();
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
         this.updateNameStatement.release(_stmt);
      }

   }

   public void updateEmail(String newEmail) {
      SupportSQLiteStatement _stmt = this.updateEmailStatement.acquire();
      this.database.beginTransaction();

      try {
         // As in updatePhone, newEmail must be non-null because it is bound with bindString.
         _stmt.bindString(1, newEmail);
         _stmt.executeUpdateDelete();
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
         this.updateEmailStatement.release(_stmt);
      }

   }

   public InsertRegistrationFormResponse getRegistrationForm() {
      // Reads the whole table with no arguments, though only the first row becomes the result.
      RoomSQLiteQuery _sql = RoomSQLiteQuery.acquire("SELECT * FROM InsertRegistrationFormResposne", 0);
      Cursor _cursor = this.database.query(_sql);
      try {
         int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
         int _cursorIndexOfFirstName = _cursor.getColumnIndexOrThrow("first_name");
         int _cursorIndexOfHashCode = _cursor.getColumnIndexOrThrow("hash_code");
         int _cursorIndexOfLastName = _cursor.getColumnIndexOrThrow("last_name");
         int _cursorIndexOfPhone = _cursor.getColumnIndexOrThrow("phone");
         int _cursorIndexOfClientType = _cursor.getColumnIndexOrThrow("client_type");
         int _cursorIndexOfSiteName = _cursor.getColumnIndexOrThrow("site_name");
         int _cursorIndexOfEmailVerified = _cursor.getColumnIndexOrThrow("email_verified");
         int _cursorIndexOfPhoneVerified = _cursor.getColumnIndexOrThrow("phone_verified");
         int _cursorIndexOfToken = _cursor.getColumnIndexOrThrow("token");
         int _cursorIndexOfEmail = _cursor.getColumnIndexOrThrow("email");
         int _cursorIndexOfCommunicationPreference = _cursor.getColumnIndexOrThrow("communication_preference");
         InsertRegistrationFormResponse _result = null;
         // An empty table fails moveToFirst and null is returned; with several rows, SQLite's
         // return order decides which one is read.
         if (_cursor.moveToFirst()) {
            String _tmpId;
            // Each column is null-tested before getString so a stored NULL maps to a null field.
            if (_cursor.isNull(_cursorIndexOfId)) {
               _tmpId = null;
            } else {
               _tmpId = _cursor.getString(_cursorIndexOfId);
            }

            String _tmpFirst_name;
            if (_cursor.isNull(_cursorIndexOfFirstName)) {
               _tmpFirst_name = null;
            } else {
               _tmpFirst_name = _cursor.getString(_cursorIndexOfFirstName);
            }

            String _tmpHash_code;
            if (_cursor.isNull(_cursorIndexOfHashCode)) {
               _tmpHash_code = null;
            } else {
               _tmpHash_code = _cursor.getString(_cursorIndexOfHashCode);
            }

            String _tmpLast_name;
            if (_cursor.isNull(_cursorIndexOfLastName)) {
               _tmpLast_name = null;
            } else {
               _tmpLast_name = _cursor.getString(_cursorIndexOfLastName);
            }

            String _tmpPhone;
            if (_cursor.isNull(_cursorIndexOfPhone)) {
               _tmpPhone = null;
            } else {
               _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
            }

            String _tmpClient_type;
            if (_cursor.isNull(_cursorIndexOfClientType)) {
               _tmpClient_type = null;
            } else {
               _tmpClient_type = _cursor.getString(_cursorIndexOfClientType);
            }

            String _tmpSite_name;
            if (_cursor.isNull(_cursorIndexOfSiteName)) {
               _tmpSite_name = null;
            } else {
               _tmpSite_name = _cursor.getString(_cursorIndexOfSiteName);
            }

            String _tmpEmail_verified;
            if (_cursor.isNull(_cursorIndexOfEmailVerified)) {
               _tmpEmail_verified = null;
            } else {
               _tmpEmail_verified = _cursor.getString(_cursorIndexOfEmailVerified);
            }

            String _tmpPhone_verified;
            if (_cursor.isNull(_cursorIndexOfPhoneVerified)) {
               _tmpPhone_verified = null;
            } else {
               _tmpPhone_verified = _cursor.getString(_cursorIndexOfPhoneVerified);
            }

            String _tmpToken;
            if (_cursor.isNull(_cursorIndexOfToken)) {
               _tmpToken = null;
            } else {
               _tmpToken = _cursor.getString(_cursorIndexOfToken);
            }

            String _tmpEmail;
            if (_cursor.isNull(_cursorIndexOfEmail)) {
               _tmpEmail = null;
            } else {
               _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            }

            String[] _tmpCommunication_preference;
            String _tmp;
            // A NULL preference column stays null; any other text is parsed by Gson using the type
            // from StringArrayAltToken.
            if (_cursor.isNull(_cursorIndexOfCommunicationPreference)) {
               _tmp = null;
            } else {
               _tmp = _cursor.getString(_cursorIndexOfCommunicationPreference);
            }

            Objects.requireNonNull(this.stringArrayConverter);
            _tmpCommunication_preference = _tmp != null ? (String[]) new Gson().fromJson(_tmp, new StringArrayAltToken().getType()) : null;
            InsertRegistrationFormResponse _item;
            // Arguments follow the same order as the columns were read, which the constructor must
            // match.
            _item = new InsertRegistrationFormResponse(_tmpId, _tmpFirst_name, _tmpHash_code, _tmpLast_name, _tmpPhone, _tmpClient_type, _tmpSite_name, _tmpEmail_verified, _tmpPhone_verified, _tmpToken, _tmpEmail, _tmpCommunication_preference);
            _result = _item;
         }

         return _result;
      } finally {
         // Closing the cursor before releasing the query means the pooled query is returned only
         // once nothing reads from it, even if parsing throws.
         _cursor.close();
         _sql.release();
      }
   }

   public void clearRegistrationForm() {
      // Same acquire, transaction and release order as the update methods, so a failed DELETE
      // rolls back and still frees the statement.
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
}
