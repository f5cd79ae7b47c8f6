/*
 * Stores home-screen categories in the CategoryList table and reads them back as CategoryList
 * objects. insert writes a batch in one transaction, replacing rows that clash on a key, and
 * clearCategories empties the table through a reusable DELETE statement. The vendors and category
 * lists are kept as JSON text and parsed back through the two converter fields. The
 * is_app_preferred flag is kept as 1 or 0. Both readers build items the same way, column by
 * column: getAllCategories returns every row sorted by name, while searchCategoriesByName filters
 * rows with a LIKE pattern on name.
 */
package app.data.dao;

import android.database.Cursor;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.google.gson.Gson;
import com.melnerex.zalvarix.model.home.CategoryList;
import com.melnerex.zalvarix.model.home.VendorList;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

import app.json.StringListJsonConverter;
import app.json.VendorListArrayToken;
import app.json.VendorListJsonParser;

public final class CategoryDaoImpl implements CategoryDao {

   public final RoomDatabase database;

   /**
    * Compiles the INSERT once and calls bind for each CategoryList passed to insert().
    */
   public final EntityInsertionAdapter insertionAdapter;

   public final VendorListJsonParser vendorListConverter = new VendorListJsonParser();

   public final StringListJsonConverter categoryConverter = new StringListJsonConverter();

   public final SharedSQLiteStatement deleteAllStatement;

   public CategoryDaoImpl(RoomDatabase __db) {
      this.database = __db;
      this.insertionAdapter = new EntityInsertionAdapter(__db) {
         @Override
         public String createQuery() {
            // OR REPLACE lets a fresh download overwrite a stored category that clashes on a key
            // instead of failing the batch.
            return "INSERT OR REPLACE INTO `CategoryList`(`id`,`name`,`slug`,`is_app_preferred`,`image`,`vendors`,`category`) VALUES (?,?,?,?,?,?,?)";
         }

         @Override
         public void bind(SupportSQLiteStatement stmt,
             Object object) {
            // Seven placeholders are bound in the order of the column list, each nullable string
            // becoming SQL NULL when absent.
            CategoryList value = (CategoryList) object;
            if (value.getId() == null) {
               stmt.bindNull(1);
            } else {
               stmt.bindString(1, value.getId());
            }
            if (value.getName() == null) {
               stmt.bindNull(2);
            } else {
               stmt.bindString(2, value.getName());
            }
            if (value.getSlug() == null) {
               stmt.bindNull(3);
            } else {
               stmt.bindString(3, value.getSlug());
            }
            // The boolean is stored as 1 for true and 0 for false; both readers turn any non-zero
            // value back into true.
            stmt.bindLong(4, (long) (value.is_app_preferred() ? 1 : 0));
            if (value.getImage() == null) {
               stmt.bindNull(5);
            } else {
               stmt.bindString(5, value.getImage());
            }
            ArrayList<VendorList> vendors = value.getVendors();
            Objects.requireNonNull(vendorListConverter);
            String _tmp;
            // A null vendor list skips Gson and is bound as SQL NULL; otherwise Gson writes it
            // using the type from VendorListArrayToken.
            if (vendors == null) {
               _tmp = null;
            } else {
               _tmp = new Gson().toJson(vendors, new VendorListArrayToken().getType());
            }
            if (_tmp == null) {
               stmt.bindNull(6);
            } else {
               stmt.bindString(6, _tmp);
            }
            String _tmp_1 = categoryConverter.stringListToJson(value.getCategory());
            if (_tmp_1 == null) {
               stmt.bindNull(7);
            } else {
               stmt.bindString(7, _tmp_1);
            }
         }
      };
      final AtomicBoolean _stmtDeduplicated = new AtomicBoolean(false);
      this.deleteAllStatement = new SharedSQLiteStatement(__db) {
         @Override
         public String createQuery() {
            return "DELETE FROM CategoryList";
         }
      };
   }

   public void insert(List<CategoryList> categories) {
      this.database.beginTransaction();

      try {
         // All rows share one transaction, so a failure part way leaves none of this batch stored.
         this.insertionAdapter.insert(categories);
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
      }

   }

   public void clearCategories() {
      // Acquired before and released after the transaction, in finally, so the compiled DELETE is
      // free for reuse even if it throws.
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

   public List<CategoryList> getAllCategories() {
      // No arguments, hence 0; ORDER BY name uses SQLite's default binary collation, so uppercase
      // names sort before lowercase ones, e.g. "Zoo" before "apple".
      RoomSQLiteQuery _sql = RoomSQLiteQuery.acquire("SELECT * FROM  CategoryList  ORDER BY name ASC", 0);
      Cursor _cursor = this.database.query(_sql);
      try {
         int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
         int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
         int _cursorIndexOfSlug = _cursor.getColumnIndexOrThrow("slug");
         int _cursorIndexOfIsAppPreferred = _cursor.getColumnIndexOrThrow("is_app_preferred");
         int _cursorIndexOfImage = _cursor.getColumnIndexOrThrow("image");
         int _cursorIndexOfVendors = _cursor.getColumnIndexOrThrow("vendors");
         int _cursorIndexOfCategory = _cursor.getColumnIndexOrThrow("category");
         // Sized from the row count so the list need not grow while filling; an empty table gives
         // an empty list, never null.
         ArrayList<CategoryList> _result = new ArrayList(_cursor.getCount());

         // The cursor starts before the first row, so moveToNext visits every row exactly once.
         while (_cursor.moveToNext()) {
            String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            String _tmpSlug;
            _tmpSlug = _cursor.getString(_cursorIndexOfSlug);
            boolean _tmpIs_app_preferred;
            _tmpIs_app_preferred = _cursor.getInt(_cursorIndexOfIsAppPreferred) != 0;
            String _tmpImage;
            _tmpImage = _cursor.getString(_cursorIndexOfImage);
            ArrayList<VendorList> _tmpVendors;
            String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfVendors);
            // The stored vendor and category text, including null, is handed as is to the
            // converters, and their results go straight into the item.
            _tmpVendors = this.vendorListConverter.parseVendorLists(_tmp);
            ArrayList<String> _tmpCategory;
            String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfCategory);
            _tmpCategory = this.categoryConverter.jsonToStringList(_tmp_1);
            CategoryList _item;
            _item = new CategoryList(_tmpId, _tmpName, _tmpSlug, _tmpIs_app_preferred, _tmpImage, _tmpVendors, _tmpCategory);
            _result.add(_item);
         }

         return _result;
      } finally {
         // Closing the cursor before releasing the query returns Room's pooled query object only
         // once nothing reads from it.
         _cursor.close();
         _sql.release();
      }
   }

   public List<CategoryList> searchCategoriesByName(String name) {
      // name is a LIKE pattern: without % it must match the whole name, ignoring ASCII case, e.g.
      // "shoes" matches "Shoes" but not "Shoes and Bags"; a partial match needs % inside name.
      RoomSQLiteQuery _sql = RoomSQLiteQuery.acquire("SELECT * FROM  CategoryList  WHERE name LIKE ?", 1);
      int _argIndex = 1;
      // A null name binds NULL, and LIKE against NULL is never true, so the result is then an
      // empty list.
      if (name == null) {
         _sql.bindNull(_argIndex);
      } else {
         _sql.bindString(_argIndex, name);
      }
      Cursor _cursor = this.database.query(_sql);
      try {
         int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
         int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
         int _cursorIndexOfSlug = _cursor.getColumnIndexOrThrow("slug");
         int _cursorIndexOfIsAppPreferred = _cursor.getColumnIndexOrThrow("is_app_preferred");
         int _cursorIndexOfImage = _cursor.getColumnIndexOrThrow("image");
         int _cursorIndexOfVendors = _cursor.getColumnIndexOrThrow("vendors");
         int _cursorIndexOfCategory = _cursor.getColumnIndexOrThrow("category");
         // Rows are read exactly as in getAllCategories, but without a sort, so the order is
         // whatever SQLite returns.
         ArrayList<CategoryList> _result = new ArrayList(_cursor.getCount());

         while (_cursor.moveToNext()) {
            String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            String _tmpSlug;
            _tmpSlug = _cursor.getString(_cursorIndexOfSlug);
            boolean _tmpIs_app_preferred;
            _tmpIs_app_preferred = _cursor.getInt(_cursorIndexOfIsAppPreferred) != 0;
            String _tmpImage;
            _tmpImage = _cursor.getString(_cursorIndexOfImage);
            ArrayList<VendorList> _tmpVendors;
            String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfVendors);
            _tmpVendors = this.vendorListConverter.parseVendorLists(_tmp);
            ArrayList<String> _tmpCategory;
            String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfCategory);
            _tmpCategory = this.categoryConverter.jsonToStringList(_tmp_1);
            CategoryList _item;
            _item = new CategoryList(_tmpId, _tmpName, _tmpSlug, _tmpIs_app_preferred, _tmpImage, _tmpVendors, _tmpCategory);
            _result.add(_item);
         }

         return _result;
      } finally {
         // Runs even if a converter throws, so the cursor and pooled query are not leaked.
         _cursor.close();
         _sql.release();
      }
   }
}
