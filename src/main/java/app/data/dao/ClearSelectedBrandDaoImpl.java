package app.data.dao;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Holds only the statement that empties C21_SelectedBrand.
 */
public final class ClearSelectedBrandDaoImpl implements AddressDao {

   public final b1.v.d database;

   public final b1.v.g clearStatement;

   public ClearSelectedBrandDaoImpl(b1.v.d __db) {
      this.database = __db;
      final AtomicBoolean _stmtDeduplicated = new AtomicBoolean(false);
      final AtomicBoolean _stmtDeduplicated_1 = new AtomicBoolean(false);
      this.clearStatement = new b1.v.g(__db) {
         @Override
         public String c() {
            return "DELETE FROM C21_SelectedBrand";
         }
      };
   }

   /**
    * Deletes every selected brand row. The change is committed only when h() runs after the
    * statement; if the statement throws, e() ends the transaction without it.
    */
   public void clearSelectedBrands() {
      b1.x.a.f.e _stmt = this.clearStatement.a();
      this.database.b();

      try {
         _stmt.a();
         this.database.h();
      } finally {
         this.database.e();
         // Hands the compiled statement back so later calls can reuse it.
         this.clearStatement.d(_stmt);
      }

   }
}
