package app.data.dao;

/**
 * Room DAO for the C21_SelectedBrand table (implemented by ClearSelectedBrandDaoImpl).
 */
public interface AddressDao {
    /**
     * Takes no key, so the selected brands are cleared as a whole.
     */
    void clearSelectedBrands();
}
