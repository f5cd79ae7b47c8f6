package app.data.dao;

import android.database.Cursor;

import com.google.gson.Gson;
import com.melnerex.zalvarix.model.registrationForm.InsertRegistrationFormResponse;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

import app.json.StringArrayAltToken;
import app.data.local.db.converter.StringArrayJsonConverter;
import app.json.StringArrayToken;

/**
 * Stores a single registration response. The update and delete statements have no WHERE clause, so
 * they act on every row in the table.
 */
public final class RegistrationFormDaoImpl implements LocalStore {

   public final b1.v.d database;

   public final b1.v.b insertionAdapter;

   public final b1.v.g updatePhoneStatement;

   public final b1.v.g updateNameStatement;

   public final b1.v.g updateEmailStatement;

   public final b1.v.g deleteAllStatement;

   public final StringArrayJsonConverter stringArrayConverter = new StringArrayJsonConverter();

   public RegistrationFormDaoImpl(b1.v.d __db) {
      this.database = __db;
      this.insertionAdapter = new b1.v.b(__db) {
         @Override
         public String c() {
            // Bind positions 1 to 12 follow this column order. Note that the table name is spelled
            // InsertRegistrationFormResposne, and the queries must use the same spelling.
            return "INSERT OR REPLACE INTO `InsertRegistrationFormResposne`(`id`,`first_name`,`hash_code`,`last_name`,`phone`,`client_type`,`site_name`,`email_verified`,`phone_verified`,`token`,`email`,`communication_preference`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
         }

         @Override
         public void e(b1.x.a.f.e stmt,
             Object object) {
            InsertRegistrationFormResponse value = (InsertRegistrationFormResponse) object;
            if (value.getId() == null) {
               stmt.f.bindNull(1);
            } else {
               stmt.f.bindString(1, value.getId());
            }
            if (value.getFirst_name() == null) {
               stmt.f.bindNull(2);
            } else {
               stmt.f.bindString(2, value.getFirst_name());
            }
            if (value.getHash_code() == null) {
               stmt.f.bindNull(3);
            } else {
               stmt.f.bindString(3, value.getHash_code());
            }
            if (value.getLast_name() == null) {
               stmt.f.bindNull(4);
            } else {
               stmt.f.bindString(4, value.getLast_name());
            }
            if (value.getPhone() == null) {
               stmt.f.bindNull(5);
            } else {
               stmt.f.bindString(5, value.getPhone());
            }
            if (value.getClient_type() == null) {
               stmt.f.bindNull(6);
            } else {
               stmt.f.bindString(6, value.getClient_type());
            }
            if (value.getSite_name() == null) {
               stmt.f.bindNull(7);
            } else {
               stmt.f.bindString(7, value.getSite_name());
            }
            if (value.getEmail_verified() == null) {
               stmt.f.bindNull(8);
            } else {
               stmt.f.bindString(8, value.getEmail_verified());
            }
            if (value.getPhone_verified() == null) {
               stmt.f.bindNull(9);
            } else {
               stmt.f.bindString(9, value.getPhone_verified());
            }
            if (value.getToken() == null) {
               stmt.f.bindNull(10);
            } else {
               stmt.f.bindString(10, value.getToken());
            }
            if (value.getEmail() == null) {
               stmt.f.bindNull(11);
            } else {
               stmt.f.bindString(11, value.getEmail());
            }
            String[] communicationPreference = value.getCommunication_preference();
            Objects.requireNonNull(stringArrayConverter);
            String _tmp;
            if (communicationPreference == null) {
               _tmp = null;
            } else {
               // The communication preference array is stored as JSON text, and a null array is
               // stored as NULL.
               _tmp = new Gson().h(communicationPreference, new StringArrayToken().b);
            }
            if (_tmp == null) {
               stmt.f.bindNull(12);
            } else {
               stmt.f.bindString(12, _tmp);
            }
         }
      };
      final AtomicBoolean _stmtDeduplicated = new AtomicBoolean(false);
      this.updatePhoneStatement = new b1.v.g(__db) {
         @Override
         public String c() {
            return "UPDATE InsertRegistrationFormResposne SET phone = ?";
         }
      };
      this.updateNameStatement = new b1.v.g(__db) {
         @Override
         public String c() {
            return "UPDATE InsertRegistrationFormResposne SET first_name = ?, last_name = ?";
         }
      };
      this.updateEmailStatement = new b1.v.g(__db) {
         @Override
         public String c() {
            return "UPDATE InsertRegistrationFormResposne SET email = ?";
         }
      };
      this.deleteAllStatement = new b1.v.g(__db) {
         @Override
         public String c() {
            return "DELETE FROM InsertRegistrationFormResposne";
         }
      };
   }

   /**
    * The insert runs inside a transaction, and the write only lasts if h() is reached before e().
    */
   public void insertRegistrationForm(InsertRegistrationFormResponse registrationForm) {
      this.database.b();

      try {
         this.insertionAdapter.g(registrationForm);
         this.database.h();
      } finally {
         this.database.e();
      }

   }

   /**
    * Sets the phone on every stored row.
    */
   public void updatePhone(String newPhone) {
      b1.x.a.f.e _stmt = this.updatePhoneStatement.a();
      this.database.b();

      try {
         // Bound with no null branch, unlike updateName.
         _stmt.f.bindString(1, newPhone);
         _stmt.a();
         this.database.h();
      } finally {
         this.database.e();
         this.updatePhoneStatement.d(_stmt);
      }

   }

   /**
    * The first argument goes to first_name and the second to last_name, whatever the parameter
    * names say; either may be null.
    */
   public void updateName(String customer, String agent) {
      b1.x.a.f.e _stmt = this.updateNameStatement.a();
      this.database.b();

      try {
         int _argIndex = 1;
         if (customer == null) {
            _stmt.f.bindNull(_argIndex);
         } else {
            _stmt.f.bindString(_argIndex, customer);
         }

         _argIndex = 2;
         if (agent == null) {
            _stmt.f.bindNull(_argIndex);
         } else {
            _stmt.f.bindString(_argIndex, agent);
         }

         _stmt.a();
         this.database.h();
      } finally {
         this.database.e();
         this.updateNameStatement.d(_stmt);
      }

   }

   /**
    * Sets the email on every stored row. The value is bound with no null branch.
    */
   public void updateEmail(String newEmail) {
      b1.x.a.f.e _stmt = this.updateEmailStatement.a();
      this.database.b();

      try {
         _stmt.f.bindString(1, newEmail);
         _stmt.a();
         this.database.h();
      } finally {
         this.database.e();
         this.updateEmailStatement.d(_stmt);
      }

   }

   /**
    * Returns the first stored row, or null when the table is empty.
    */
   public InsertRegistrationFormResponse getRegistrationForm() {
      b1.v.f_2 _sql = b1.v.f_2.f("SELECT * FROM InsertRegistrationFormResposne", 0);
      Cursor _cursor = this.database.g(_sql);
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
         if (_cursor.moveToFirst()) {
            String _tmpId;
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
            if (_cursor.isNull(_cursorIndexOfCommunicationPreference)) {
               _tmp = null;
            } else {
               _tmp = _cursor.getString(_cursorIndexOfCommunicationPreference);
            }

            Objects.requireNonNull(this.stringArrayConverter);
            // A NULL column gives a null array; otherwise Gson parses the JSON text back into
            // String[].
            _tmpCommunication_preference = _tmp != null ? (String[]) new Gson().c(_tmp, new StringArrayAltToken().b) : null;
            InsertRegistrationFormResponse _item;
            _item = new InsertRegistrationFormResponse(_tmpId, _tmpFirst_name, _tmpHash_code, _tmpLast_name, _tmpPhone, _tmpClient_type, _tmpSite_name, _tmpEmail_verified, _tmpPhone_verified, _tmpToken, _tmpEmail, _tmpCommunication_preference);
            _result = _item;
         }

         return _result;
      } finally {
         _cursor.close();
         _sql.q();
      }
   }

   /**
    * Removes all stored registration data in one transaction.
    */
   public void clearRegistrationForm() {
      b1.x.a.f.e _stmt = this.deleteAllStatement.a();
      this.database.b();

      try {
         _stmt.a();
         this.database.h();
      } finally {
         this.database.e();
         this.deleteAllStatement.d(_stmt);
      }

   }
}
