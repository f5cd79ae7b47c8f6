package app.data.dao;

import com.melnerex.zalvarix.model.home.MoveVendorsList;

import java.util.List;

/**
 * Room DAO for the MoveVendorList table (implemented by VendorDaoImpl). A vendor is recent while
 * its date is today or later (or not set) and older once the date has passed.
 */
public interface LocalDataSource {
    void insertAll(List<MoveVendorsList> vendors);

    void deleteAll();

    /**
     * Soonest date first. Vendors without a date sort before dated ones.
     */
    List<MoveVendorsList> getRecentVendors(String categoryId);

    /**
     * Most recent past date first.
     */
    List<MoveVendorsList> getOlderVendors(String categoryId);
}
