/*
 * Declares the cached broadcast store; ReplyConsumer reads one broadcast by id and writes back its
 * edited comment list through the last two reads and updates.
 */
package app.data.dao;

import com.melnerex.zalvarix.model.get_broadcasts.ResultsItem;
import com.melnerex.zalvarix.model.get_user_post_detail.CommentsItem;

import java.util.List;

/**
 * Room DAO for the Broadcast_Activiy table (implemented by BroadcastActivityDaoImpl).
 */
public interface BroadcastActivityDao {
    void insert(List<ResultsItem> broadcasts);

    ResultsItem getBroadcastDetail(String id);

    void updateBDetailComments(List<CommentsItem> comments, String id);

    void deleteAll();
}
