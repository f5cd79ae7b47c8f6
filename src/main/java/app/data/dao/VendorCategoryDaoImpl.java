/*
 * Stores vendor category entries, each an id and a str value, in the VendorCategoryList table.
 * insert writes one entry in its own transaction and replaces a stored row that clashes on a key.
 * clearVendorCategories deletes all rows through a DELETE statement that is compiled once,
 * acquired per call and released in finally for reuse.
 */
package app.data.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.melnerex.zalvarix.model.vendor_category_list.GetVendorCategoryListResponse;

public final class VendorCategoryDaoImpl implements ConciergeDao {

   public final RoomDatabase database;

   public final EntityInsertionAdapter insertionAdapter;

   public final SharedSQLiteStatement deleteAllStatement;

   public VendorCategoryDaoImpl(RoomDatabase __db) {
      this.database = __db;
      this.insertionAdapter = new EntityInsertionAdapter(__db) {
         @Override
         public String createQuery() {
            // OR REPLACE makes a second insert with a clashing key overwrite the stored row
            // instead of failing.
            return "INSERT OR REPLACE INTO `VendorCategoryList`(`id`,`str`) VALUES (?,?)";
         }

         @Override
         public void bind(SupportSQLiteStatement stmt,
             Object object) {
            // Both fields are bound as text, and a null one becomes SQL NULL.
            GetVendorCategoryListResponse value = (GetVendorCategoryListResponse) object;
            if (value.getId() == null) {
               stmt.bindNull(1);
            } else {
               stmt.bindString(1, value.getId());
            }
            if (value.getStr() == null) {
               stmt.bindNull(2);
            } else {
               stmt.bindString(2, value.getStr());
            }
         }
      };
      this.deleteAllStatement = new SharedSQLiteStatement(__db) {
         @Override
         public String createQuery() {
            return "DELETE FROM VendorCategoryList";
         }
      };
   }

   public void insert(GetVendorCategoryListResponse vendorCategory) {
      this.database.beginTransaction();

      try {
         // If the insert throws, setTransactionSuccessful is skipped and endTransaction leaves
         // nothing written.
         this.insertionAdapter.insert(vendorCategory);
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
      }

   }

   public void clearVendorCategories() {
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
}
