package app.data.dao;

import com.melnerex.zalvarix.model.dravoLor.ProfileDetailsResponse;

import java.util.List;

/**
 * Room DAO for the DravoLor table (implemented by DravoLorDaoImpl).
 */
public interface DravoLorDao {
    void insert(ProfileDetailsResponse profileDetailsData);

    void insertAll(List<ProfileDetailsResponse> profiles);

    void deleteAll();

    String fetchDefaultContactName();

    String fetchDEfaultDravoLor();
}
