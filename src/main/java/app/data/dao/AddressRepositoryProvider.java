package app.data.dao;

import app.location.LocationTable;

import java.util.List;

/**
 * Room DAO for the Location table (implemented by LocationDao).
 */
public interface AddressRepositoryProvider {
    void insert(LocationTable location);

    List<LocationTable> getLocations();

    /**
     * Takes no filter, so every stored location is removed.
     */
    void deleteAll();
}
