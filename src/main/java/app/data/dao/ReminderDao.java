package app.data.dao;

import com.melnerex.zalvarix.model.reminder_new.NewReminderModel;

import java.util.List;

/**
 * Room DAO for the ReminderModel table (implemented by ReminderDaoImpl). A reminder's date is
 * yyyy-MM-dd and is compared with today's local date.
 */
public interface ReminderDao {
    void insert(NewReminderModel reminder);

    void deleteAll();

    List<NewReminderModel> getTodaysReminders();

    List<NewReminderModel> getUpcomingReminders();

    List<NewReminderModel> getPreviousReminders();
}
