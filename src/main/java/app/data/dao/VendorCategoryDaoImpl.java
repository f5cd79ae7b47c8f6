package app.data.dao;

import com.melnerex.zalvarix.model.vendor_category_list.GetVendorCategoryListResponse;

/**
 * Stores VendorCategoryList rows as an id column plus a single str text column.
 */
public final class VendorCategoryDaoImpl implements ConciergeDao {

   public final b1.v.d database;

   public final b1.v.b insertionAdapter;

   public final b1.v.g deleteAllStatement;

   public VendorCategoryDaoImpl(b1.v.d __db) {
      this.database = __db;
      this.insertionAdapter = new b1.v.b(__db) {
         @Override
         public String c() {
            // INSERT OR REPLACE overwrites an existing row with the same key, so saving the same
            // id again replaces the earlier row.
            return "INSERT OR REPLACE INTO `VendorCategoryList`(`id`,`str`) VALUES (?,?)";
         }

         @Override
         public void e(b1.x.a.f.e stmt,
             Object object) {
            GetVendorCategoryListResponse value = (GetVendorCategoryListResponse) object;
            if (value.getId() == null) {
               stmt.f.bindNull(1);
            } else {
               stmt.f.bindString(1, value.getId());
            }
            if (value.getStr() == null) {
               stmt.f.bindNull(2);
            } else {
               stmt.f.bindString(2, value.getStr());
            }
         }
      };
      this.deleteAllStatement = new b1.v.g(__db) {
         @Override
         public String c() {
            return "DELETE FROM VendorCategoryList";
         }
      };
   }

   /**
    * Empties VendorCategoryList in a transaction, which is committed only when the delete
    * succeeds, then returns the statement for reuse.
    */
   public void clearVendorCategories() {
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
