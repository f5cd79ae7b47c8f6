package app.data.dao;

import com.melnerex.zalvarix.model.MoveAddressResponse.MoveAddressResponse;

import java.util.List;

/**
 * Room DAO for the Move_Response table (implemented by MoveResponseDao). The String getters read
 * one column of the first move whose moveSize matches the argument.
 */
public interface MoveAddressResponseDao {
    void insertAll(List<MoveAddressResponse> moves);

    List<MoveAddressResponse> getAll();

    String getHashCode(String movingSize);

    String getSource(String movingSize);

    String getDestination(String movingSize);

    String getHomeSecurityUrl(String movingSize);

    int getId(String movingSize);

    String getFullServiceSchedulerUrl(String movingSize);

    void deleteAll();
}
