package app.data.dao;

import com.melnerex.zalvarix.model.vendor_category_list.GetVendorCategoryListResponse;

/**
 * Room DAO for the VendorCategoryList table (implemented by VendorCategoryDaoImpl).
 */
public interface ConciergeDao {
    void insert(GetVendorCategoryListResponse vendorCategory);

    void clearVendorCategories();
}
