package app.data.dao;

import com.melnerex.zalvarix.model.CheckUserExistanceResponse;

/**
 * Room DAO for the CheckUserExistanceResponse table (implemented by CheckUserDao).
 */
public interface IsUserExistDao {
    CheckUserExistanceResponse getUser();

    void insert(CheckUserExistanceResponse response);

    void deleteAll();

    /**
     * The locally stored user, the same row getUser reads.
     */
    default CheckUserExistanceResponse getLocalCheckUserExistance() {
        return getUser();
    }
}
