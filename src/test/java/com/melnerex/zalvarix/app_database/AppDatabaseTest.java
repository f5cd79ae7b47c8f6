/*
 * Tests the app's Room DAOs by storing rows through one way of reaching a DAO and reading them
 * back through another. The ways used are the static getters, the static fields and the DAO
 * getters on the database instance, all through AppApplication. The queries checked split rows by
 * day, type, category, selection and size, and the nested objects (bodies, counties, appointment
 * slots, concierge, city) must come back intact. Every body runs through onWorker, which runs it
 * on its own thread, waits for it and rethrows any failure on the test thread. The last test
 * builds its own database file, rewrites one table in its version 3 shape and reopens the file
 * with MIGRATION_3_4.
 */
package com.melnerex.zalvarix.app_database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.melnerex.zalvarix.common.AppApplication;
import com.melnerex.zalvarix.model.MoveAddressResponse.AssignedConcierge;
import com.melnerex.zalvarix.model.MoveAddressResponse.MoveAddressResponse;
import com.melnerex.zalvarix.model.home.CategoryList;
import com.melnerex.zalvarix.model.home.CurrentProject;
import com.melnerex.zalvarix.model.home.MoveVendorsList;
import com.melnerex.zalvarix.model.home.VendorList;
import com.melnerex.zalvarix.model.notification.Body;
import com.melnerex.zalvarix.model.notification.ResultsItem;
import com.melnerex.zalvarix.model.reminder_new.NewReminderModel;
import com.melnerex.zalvarix.model.saving_flow.utilities.CityModel;
import com.melnerex.zalvarix.model.vendor_type.CountiesResponse;

import android.database.sqlite.SQLiteDatabase;

import androidx.room.Room;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's Room database as AppApplication builds it, reached through the accessor forms the
 * callers use. Room refuses queries on the main thread, so each body runs on a worker thread.
 */
@RunWith(RobolectricTestRunner.class)
public class AppDatabaseTest {

    /**
     * Each is an ISO date string such as yyyy-MM-dd from LocalDate.toString. They are fixed once
     * when the class loads, so every test works from the same reference day, with one past and one
     * future day around it.
     */
    private static final String TODAY = LocalDate.now().toString();
    private static final String YESTERDAY = LocalDate.now().minusDays(1).toString();
    private static final String NEXT_WEEK = LocalDate.now().plusDays(7).toString();

    /**
     * Unlike Runnable, run may throw checked exceptions, so a test body can make any call and
     * throw assertion errors. The trailing underscore keeps the name apart from the imported
     * notification Body class.
     */
    private interface Body_ {
        void run() throws Exception;
    }

    /**
     * Starts a new thread for the body and blocks in join until it ends. Any Throwable, assertion
     * errors included, is captured and rethrown here, because an exception thrown on the worker
     * thread would not fail the test by itself.
     */
    private static void onWorker(Body_ body) throws Throwable {
        AtomicReference<Throwable> failure = new AtomicReference<>();
        Thread worker = new Thread(() -> {
            try {
                body.run();
            } catch (Throwable t) {
                // The AtomicReference carries the throwable across threads, and join makes the
                // stored value visible to the test thread once the worker ends.
                failure.set(t);
            }
        });
        worker.start();
        worker.join();
        if (failure.get() != null) {
            throw failure.get();
        }
    }

    /**
     * Builds one notification with the given id, type and day. The day is used both as the date
     * part of a timestamp with the time fixed at 10:00 and as the last argument, and the body text
     * is fixed so the test can check it after storage.
     */
    private static ResultsItem notification(int id, String type, String date) {
        return new ResultsItem(true, false, null, null, null, null, null, date + "T10:00:00", id,
                new Body("Move day", "Truck arrives at 9", null), null, null, type, 7, null, "2", date);
    }

    @Test
    public void notificationsAreStoredAndReadBackByDay() throws Throwable {
        onWorker(() -> {
            // The three rows are id 1 (Notification, today), id 2 (Notification, yesterday) and id
            // 3 (Reminder, today). The today query for "Notification" must therefore drop id 3 by
            // its type and id 2 by its day, leaving exactly one row.
            AppApplication.getNotificationDao().insert(notification(1, "Notification", TODAY));
            AppApplication.getNotificationDao().insert(notification(2, "Notification", YESTERDAY));
            AppApplication.getNotificationDao().insert(notification(3, "Reminder", TODAY));

            List<ResultsItem> today = AppApplication.getAppDatabase().getNotificationDao()
                    .getAllTodayResults(TODAY, "Notification");
            assertEquals(1, today.size());
            assertEquals(Integer.valueOf(1), today.get(0).getId());
            assertEquals("Truck arrives at 9", today.get(0).getBody().getBody());
            assertEquals(Boolean.TRUE, today.get(0).isActive());
            // The flag reads back as null rather than false, so storage keeps the nullable Boolean
            // unset.
            assertNull(today.get(0).isReplyOrComment());

            List<ResultsItem> past = AppApplication.getAppDatabase().getNotificationDao()
                    .getAllPastResults(TODAY, "Notification");
            assertEquals(1, past.size());
            assertEquals(Integer.valueOf(2), past.get(0).getId());
            // All three rows count whatever their type or day; here the DAO is reached through the
            // static field rather than a getter.
            assertEquals(3, AppApplication.notificationDao.getAllNotifications().size());
        });
    }

    @Test
    public void categoriesKeepTheirVendorsAndTheRealtorsSelection() throws Throwable {
        // Both vendors belong to category c1, but only movers is embedded in the category row
        // itself.
        VendorList movers = vendor("v1", "c1");
        VendorList cleaners = vendor("v2", "c1");
        onWorker(() -> {
            // Category c1 stores movers inside its own vendor list, together with two category
            // strings; cleaners is stored only in the vendor table.
            AppApplication.getCategoryListDao().insert(Collections.singletonList(new CategoryList(
                    "c1", "Movers", "movers", true, null, new ArrayList<>(Arrays.asList(movers)),
                    new ArrayList<>(Arrays.asList("Local", "Long distance")))));
            AppApplication.getVendorListDao().insert(movers);
            AppApplication.getVendorListDao().insert(cleaners);

            CategoryList stored = AppApplication.getAppDatabase().getCategoryDao().getAllCategories().get(0);
            // The embedded vendor and its nested county list come back from the category row:
            // vendor v1 gives the name "Ace v1" and the county "King".
            assertEquals("Ace v1", stored.getVendors().get(0).getName());
            assertEquals("King", stored.getVendors().get(0).getCounties().get(0).getName());
            assertEquals(Arrays.asList("Local", "Long distance"), stored.getCategory());

            // After v2 is marked with flag 1, the selected list holds exactly one row, and it is
            // v2.
            AppApplication.vendorListDao.updateSelectedById(1, "v2");
            List<VendorList> selected = AppApplication.vendorListDao.getSelectedVendorList();
            assertEquals(1, selected.size());
            assertEquals("v2", selected.get(0).getId());
            // Both vendors carry category id c1, so the category lookup returns 2 regardless of
            // which one is selected.
            assertEquals(2, AppApplication.getAppDatabase().getVendorDao().getAllVendorsFromCategory("c1").size());

            // Clearing the flag on every row leaves nothing selected.
            AppApplication.getVendorListDao().setAllSelected(false);
            assertTrue(AppApplication.vendorListDao.getSelectedVendorList().isEmpty());
        });
    }

    /**
     * The name is "Ace " plus the id, so "v1" gives "Ace v1". Each vendor gets the given category
     * id and one county (id 3, "King", "WA").
     */
    private static VendorList vendor(String id, String categoryId) {
        return new VendorList(id, "Ace " + id, null, null, null, null, null, null, null, null, null, null,
                null, null, null, null, null, true, null, categoryId, false, null, null, null, "",
                new ArrayList<>(Arrays.asList(new CountiesResponse(3, "King", "WA"))), null);
    }

    @Test
    public void projectsAndTheirVendorsSplitIntoCurrentAndPastByDate() throws Throwable {
        onWorker(() -> {
            // Project c1 ends next week, c2 ended yesterday and c3 has no date. The asserts below
            // expect c3 then c1 as current and only c2 as past, so a project with a null date
            // counts as current and is listed first.
            AppApplication.getAppDatabase().currentProjectDao().insert(Arrays.asList(
                    new CurrentProject("c1", "1 Main St", "2024-01-01T00:00:00", NEXT_WEEK, 1, "Movers"),
                    new CurrentProject("c2", "1 Main St", "2024-01-02T00:00:00", YESTERDAY, 1, "Cleaners"),
                    new CurrentProject("c3", "1 Main St", "2024-01-03T00:00:00", null, 0, "Painters")));
            // Vendor v1 is dated next week under c1, with the slot "9:00" and an embedded
            // VendorList. Vendor v2 is dated yesterday under c2, with no slots and no vendor.
            AppApplication.getMoveVendorListDao().insertAll(Arrays.asList(
                    new MoveVendorsList("v1", "Ace", "Movers", null, null, NEXT_WEEK, null, null, null, "c1", null,
                            new ArrayList<>(Arrays.asList("9:00")), vendor("v1", "c1")),
                    new MoveVendorsList("v2", "Shine", "Cleaners", null, null, YESTERDAY, null, null, null, "c2", null,
                            null, null)));

            List<CurrentProject> current = AppApplication.getAppDatabase().currentProjectDao().getCurrentProjects();
            assertEquals(Arrays.asList("c3", "c1"), Arrays.asList(current.get(0).getCategoryId(), current.get(1).getCategoryId()));
            List<CurrentProject> past = AppApplication.getAppDatabase().currentProjectDao().getOlderProjects();
            assertEquals(1, past.size());
            assertEquals("c2", past.get(0).getCategoryId());

            // The c1 row comes back with its slot list and embedded vendor decoded.
            List<MoveVendorsList> recent = AppApplication.getAppDatabase().localDataSource().getRecentVendors("c1");
            assertEquals("9:00", recent.get(0).getAppointment_slots().get(0));
            assertEquals("Ace v1", recent.get(0).getVendor().getName());
            // The only c1 vendor is dated in the future, so the older list for c1 is empty; the c2
            // vendor, dated yesterday, appears in the older list for c2.
            assertTrue(AppApplication.getAppDatabase().vendorDao().getOlderVendors("c1").isEmpty());
            assertEquals("v2", AppApplication.getAppDatabase().vendorDao().getOlderVendors("c2").get(0).getVendor_id());
        });
    }

    @Test
    public void theDefaultMoveIsFoundByItsSize() throws Throwable {
        // The concierge has id "5" and the full name "Ann Lee", and every remaining string field
        // is empty; only the full name is checked below.
        AssignedConcierge concierge = new AssignedConcierge("5", "a@b.c", "555", "Ann", "Lee", "Ann Lee", "", "",
                "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "");
        onWorker(() -> {
            // One move with id 42, keyed by the size "Default" and the hash "h-42". Its source
            // city has zip code 98101 and its destination is null.
            AppApplication.getAppDatabase().addressDao().insertAll(Collections.singletonList(new MoveAddressResponse(
                    42, "Default", null, null, null, "9 Elm St", "h-42", true, null, null, null, null, null, null,
                    null, "https://book.example/full", new CityModel("1", "98101", "Seattle", "Seattle"), null,
                    concierge, "ref", null)));

            // Looking up "Default" gives id 42 and hash "h-42", while a size with no row,
            // "Studio", gives null rather than an exception.
            assertEquals(42, AppApplication.getAppDatabase().getMoveResponseDao().getId("Default"));
            assertEquals("h-42", AppApplication.getAppDatabase().moveResponseDao().getHashCode("Default"));
            assertNull(AppApplication.getAppDatabase().moveResponseDao().getHashCode("Studio"));
            MoveAddressResponse move = AppApplication.getAppDatabase().moveResponseDao().getAll().get(0);
            assertEquals("Ann Lee", move.getAssigned_concierge().getFull_name());
            assertEquals("98101", move.getSource().getZip_code());
            assertNull(move.getDestination());
            assertEquals(Boolean.TRUE, move.getUtilityMissing());
        });
    }

    @Test
    public void remindersAreSortedIntoTodayUpcomingAndPrevious() throws Throwable {
        onWorker(() -> {
            // One reminder per day (yesterday, today and next week), each named "Utilities " plus
            // its date so the asserts can tell which row a query returned. The id is the date
            // string's hashCode, which gives each day its own key.
            for (String date : Arrays.asList(YESTERDAY, TODAY, NEXT_WEEK)) {
                AppApplication.getAppDatabase().getMoveDao().insert(new NewReminderModel(date + "T09:00:00", null, date,
                        "utilities", null, "Call the utility", "date", "Utilities " + date, true, date.hashCode()));
            }
            assertEquals("Utilities " + TODAY, AppApplication.getAppDatabase().getMoveDao().getTodaysReminders().get(0).getName());
            assertEquals("Utilities " + NEXT_WEEK, AppApplication.getAppDatabase().getMoveDao().getUpcomingReminders().get(0).getName());
            // Only yesterday's reminder counts as previous; the next line confirms it is not
            // today's.
            assertEquals(1, AppApplication.getAppDatabase().getMoveDao().getPreviousReminders().size());
            assertFalse(AppApplication.getAppDatabase().getMoveDao().getPreviousReminders().get(0).getDate().equals(TODAY));
        });
    }

    @Test
    public void aVersion3DatabaseIsUpgradedAndPassesTheSchemaCheck() throws Throwable {
        String name = "upgrade_test_db";
        onWorker(() -> {
            // Opening a writable database creates the file with every table at the current
            // version. Closing it then lets a raw SQLiteDatabase rewrite the file.
            AppDatabase fresh = Room.databaseBuilder(AppApplication.getInstance(), AppDatabase.class, name).build();
            fresh.getOpenHelper().getWritableDatabase();
            fresh.close();
            // Version 3 had no MoveVendorList.created column.
            SQLiteDatabase old = SQLiteDatabase.openDatabase(
                    AppApplication.getInstance().getDatabasePath(name).getPath(), null, SQLiteDatabase.OPEN_READWRITE);
            // Recreating the table in its older shape and setting the version to 3 makes Room see
            // an old database on its next open, so it must run the migration.
            old.execSQL("DROP TABLE MoveVendorList");
            old.execSQL("CREATE TABLE `MoveVendorList` (`vendor_id` TEXT NOT NULL, `vendor_name` TEXT NOT NULL, `category` TEXT, `email` TEXT, `website` TEXT, `date` TEXT, `description` TEXT, `address` TEXT, `phone` TEXT, `category_id` TEXT NOT NULL, `appointment_slots` TEXT, `vendor` TEXT, PRIMARY KEY(`vendor_id`))");
            old.setVersion(3);
            old.close();

            // Only MIGRATION_3_4 is registered. Room checks the migrated tables against the
            // entities when it opens the database, so a migration that did not add the column to
            // match would fail the open.
            AppDatabase upgraded = Room.databaseBuilder(AppApplication.getInstance(), AppDatabase.class, name)
                    .addMigrations(AppDatabase.Companion.getMIGRATION_3_4()).build();
            // The first DAO call opens the database, migrates it and checks the schema. The insert
            // then stores the created value "2024-05-01", which is read back through
            // getRecentVendors to prove the column works.
            upgraded.moveVendorListDao().insertAll(Collections.singletonList(new MoveVendorsList("v9", "Ace", null, null, null,
                    null, null, null, null, "c9", "2024-05-01", null, null)));
            assertEquals("2024-05-01", upgraded.moveVendorListDao().getRecentVendors("c9").get(0).getCreated());
            upgraded.close();
        });
    }
}
