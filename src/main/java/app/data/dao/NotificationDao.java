/*
 * Declares the cached notification store: insert one notification at a time, clear all, read all,
 * read by type, or read by a date and type argument.
 */
package app.data.dao;

import com.melnerex.zalvarix.model.notification.ResultsItem;

import java.util.List;

/**
 * Room DAO for the Notification table (implemented by NotificationDaoImpl).
 */
public interface NotificationDao {
    void insert(ResultsItem notification);

    void deleteAll();

    List<ResultsItem> getNotificationsByType(String type);

    List<ResultsItem> getAllNotifications();

    List<ResultsItem> getAllTodayResults(String date, String type);

    List<ResultsItem> getAllPastResults(String date, String type);
}
