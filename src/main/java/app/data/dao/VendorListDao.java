package app.data.dao;

import com.melnerex.zalvarix.model.home.VendorList;

import java.util.List;

/**
 * Room DAO for the VendorList table (implemented by VendorListDaoImpl).
 */
public interface VendorListDao {
    void insert(VendorList vendor);

    void deleteAllVendors();

    List<VendorList> getAllVendorsFromCategory(String categoryId);

    void setAllSelected(boolean isSelected);

    /**
     * Pass 1 or 0. getSelectedVendorList returns only rows equal to 1.
     */
    void updateSelectedById(int isSelected, String id);

    List<VendorList> getSelectedVendorList();
}
