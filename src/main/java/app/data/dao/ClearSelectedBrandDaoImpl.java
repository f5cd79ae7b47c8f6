package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Holds only the statement that empties C21_SelectedBrand.
 */
public final class ClearSelectedBrandDaoImpl implements AddressDao {

   public final RoomDatabase database;

   public final SharedSQLiteStatement clearStatement;

   public ClearSelectedBrandDaoImpl(RoomDatabase __db) {
      this.database = __db;
      final AtomicBoolean _stmtDeduplicated = new AtomicBoolean(false);
      final AtomicBoolean _stmtDeduplicated_1 = new AtomicBoolean(false);
      this.clearStatement = new SharedSQLiteStatement(__db) {
         @Override
         public String createQuery() {
            return "DELETE FROM C21_SelectedBrand";
         }
      };
   }

   /**
    * Deletes every selected brand row. The change is committed only when setTransactionSuccessful() runs after the
    * statement; if the statement throws, endTransaction() ends the transaction without it.
    */
   public void clearSelectedBrands() {
      SupportSQLiteStatement _stmt = this.clearStatement.acquire();
      this.database.beginTransaction();

      try {
         _stmt.executeUpdateDelete();
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
         // Hands the compiled statement back so later calls can reuse it.
         this.clearStatement.release(_stmt);
      }

   }
}
