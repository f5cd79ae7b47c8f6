package app.data.dao;

import com.melnerex.zalvarix.model.vendor_type.GetVendorTyppe;

import java.util.List;

/**
 * Room DAO for the Vendor_Type table (implemented by VendorTypeDaoImpl).
 */
public interface VendorTypeDao {
    /**
     * Writes the whole list in one transaction; a row that clashes with an existing key replaces
     * it.
     */
    void insertVendorTypes(List<GetVendorTyppe> vendorTypes);

    void deleteAllVendorTypes();

    /**
     * name is a LIKE pattern; callers wrap the keyword in %.
     */
    List<GetVendorTyppe> getVendorTypes(String name);
}
