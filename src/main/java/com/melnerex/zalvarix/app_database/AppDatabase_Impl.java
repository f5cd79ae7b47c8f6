/*
 * Defines the Room database behind the app's local storage: it creates eighteen tables, checks
 * their shape after a migration, empties or drops them on request, and hands out one DAO object
 * per area. Room calls createOpenHelper() while the database is being built. The helper it returns
 * runs createAllTables() on a new file and validateMigration() after a migration. It calls
 * dropAllTables() and then createAllTables() when Room rebuilds the schema, and onOpen() on every
 * open. onOpen() stores the open connection and starts the invalidation tracker, whose table list
 * comes from createInvalidationTracker(). The DAO getters build each DAO once and pass this
 * database to it, so every DAO works through the same helper, transactions and tracker.
 */
package com.melnerex.zalvarix.app_database;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.data.dao.AddressDao;
import app.data.dao.MoveAddressResponseDao;
import app.data.dao.AddressRepositoryProvider;
import app.data.dao.BroadcastActivityDao;
import app.data.dao.BroadcastActivityDaoImpl;
import app.data.dao.CategoryDao;
import app.data.dao.CategoryDaoImpl;
import app.data.dao.CheckUserDao;
import app.data.dao.ClearSelectedBrandDaoImpl;
import app.data.dao.ConciergeDao;
import app.data.dao.CurrentProjectDao;
import app.data.dao.CurrentProjectDaoImpl;
import app.data.dao.DocumentCategoryDao;
import app.data.dao.DocumentCategoryDaoImpl;
import app.data.dao.FranchiseListDao;
import app.data.dao.FranchiseListDaoImpl;
import app.data.dao.IsUserExistDao;
import app.data.dao.LocalDataSource;
import app.data.dao.LocalStore;
import app.data.dao.LocationDao;
import app.data.dao.MoveResponseDao;
import app.data.dao.VendorDaoImpl;
import app.data.dao.NotificationDao;
import app.data.dao.NotificationDaoImpl;
import app.data.dao.DravoLorDao;
import app.data.dao.DravoLorDaoImpl;
import app.data.dao.RecentDocumentDao;
import app.data.dao.RecentDocumentDaoImpl;
import app.data.dao.RegistrationFormDaoImpl;
import app.data.dao.ReminderDao;
import app.data.dao.ReminderDaoImpl;
import app.data.dao.VendorCategoryDaoImpl;
import app.data.dao.VendorListDao;
import app.data.dao.VendorListDaoImpl;
import app.data.dao.VendorTypeDao;
import app.data.dao.VendorTypeDaoImpl;

import java.util.HashMap;
import java.util.HashSet;

/**
 * One DAO per table, each built lazily on first use. The table names in createInvalidationTracker() and the CREATE
 * statements in createOpenHelper() must describe the same eighteen tables.
 */
public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Cache for checkUserDao(). It is null until the first call, and nothing here sets it back to
     * null, so one instance serves this database for its whole life. volatile lets the unlocked
     * null check in the getter see a fully built object instead of a half-initialised one.
     */
    public volatile CheckUserDao _checkUserDao;

    /**
     * Declared as LocalStore. registrationFormDao() fills it with a RegistrationFormDaoImpl.
     */
    public volatile LocalStore _registrationFormDao;

    /**
     * Filled by categoryListDao() with a CategoryDaoImpl on first use.
     */
    public volatile CategoryDao _categoryDao;

    /**
     * Filled by vendorListDao() with a VendorListDaoImpl on first use.
     */
    public volatile VendorListDao _vendorListDao;

    /**
     * Filled by dravoLorDao() with a DravoLorDaoImpl on first use.
     */
    public volatile DravoLorDao _dravoLorDao;

    /**
     * Declared as AddressRepositoryProvider. locationDao() stores a LocationDao here.
     */
    public volatile AddressRepositoryProvider _locationDao;

    /**
     * Declared as LocalDataSource. moveVendorListDao() stores a VendorDaoImpl here.
     */
    public volatile LocalDataSource _moveVendorListDao;

    /**
     * Filled by notificationDao() with a NotificationDaoImpl on first use.
     */
    public volatile NotificationDao _notificationDao;

    /**
     * Filled by broadcastActivityDao() with a BroadcastActivityDaoImpl on first use.
     */
    public volatile BroadcastActivityDao _broadcastActivityDao;

    /**
     * Filled by documentDao() with a CurrentProjectDaoImpl on first use.
     */
    public volatile CurrentProjectDao _currentProjectDao;

    /**
     * Filled by vendorType() with a VendorTypeDaoImpl on first use.
     */
    public volatile VendorTypeDao _vendorTypeDao;

    /**
     * Filled by franchiseList() with a FranchiseListDaoImpl on first use.
     */
    public volatile FranchiseListDao _franchiseListDao;

    /**
     * Declared as AddressDao. clearSelectedBrand() stores a ClearSelectedBrandDaoImpl here.
     */
    public volatile AddressDao _clearSelectedBrandDao;

    /**
     * Declared as ConciergeDao. vendorCategoryDao() stores a VendorCategoryDaoImpl here.
     */
    public volatile ConciergeDao _vendorCategoryDao;

    /**
     * Filled by reminderDao() with a DocumentCategoryDaoImpl on first use.
     */
    public volatile DocumentCategoryDao _documentCategoryDao;

    /**
     * Filled by deviceDao() with a RecentDocumentDaoImpl on first use.
     */
    public volatile RecentDocumentDao _recentDocumentDao;

    /**
     * Declared as MoveAddressResponseDao. moveResponseDao() stores a MoveResponseDao here.
     */
    public volatile MoveAddressResponseDao _moveResponseDao;

    /**
     * Filled by moveDao() with a ReminderDaoImpl on first use.
     */
    public volatile ReminderDao _reminderDao;

    /**
     * The eighteen tables, as createInvalidationTracker() names them.
     */
    private static final String[] TABLES = {"CheckUserExistanceResponse","InsertRegistrationFormResposne","CategoryList","VendorList","DravoLor","Location","MoveVendorList","Notification","Broadcast_Activiy","current_projects","Vendor_Type","Franchise_List","C21_SelectedBrand","VendorCategoryList","Document_Category","Recent_Document","Move_Response","ReminderModel"};

    /**
     * Deletes every row from the eighteen tables in one transaction and then compacts the file.
     * The tables themselves stay, and so does room_master_table, which is not in TABLES, so the
     * schema and its identity hash survive and only the data goes. Because all the DELETEs share
     * one transaction, a failure part way through rolls every one of them back, and no table is
     * left half cleared.
     */
    @Override
    public void clearAllTables() {
        // Room's check throws when this is called on the main thread, unless main-thread queries
        // were allowed when the database was built. The deletes and the VACUUM below can take a
        // long time on large tables.
        super.assertNotMainThread();
        // Getting the writable database opens the file if it is not open yet. Any pending create,
        // migration check or onOpen() work therefore runs before the first DELETE.
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // This is Room's beginTransaction, not the raw connection's, so the invalidation
            // tracker is brought up to date first and can report the changed tables once the
            // transaction ends.
            super.beginTransaction();
            // No table declares a foreign key, since every expected foreign-key set in
            // validateMigration() is empty. The delete order therefore carries no constraint, and
            // the loop simply follows TABLES.
            for (String _table : TABLES) {
                // A DELETE with no WHERE clause removes every row but keeps the table and its
                // columns. The backticks quote each name as an identifier.
                _db.execSQL("DELETE FROM `" + _table + "`");
            }
            // This is reached only when all eighteen deletes succeeded. If it is skipped,
            // endTransaction() rolls the whole batch back.
            super.setTransactionSuccessful();
        } finally {
            // Runs on success and on failure alike, so the transaction is never left open on this
            // connection.
            super.endTransaction();
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses VACUUM inside a transaction. If the caller already held an outer
            // transaction, endTransaction() above ended only the inner level and inTransaction()
            // is still true, so the compaction is skipped instead of failing.
            if (!_db.inTransaction()) {
                // Rewrites the whole file so the pages freed by the deletes are given back and the
                // file shrinks. This can be slow on a large database.
                _db.execSQL("VACUUM");
            }
        }
    }

    /**
     * Three lists must agree: these literal names, the TABLES array that clearAllTables() and
     * dropAllTables() loop over, and the CREATE statements. The tracker only knows the tables
     * named here, so changes to a table left out of this list are not tracked.
     */
    @Override
    public InvalidationTracker createInvalidationTracker() {
        // These eighteen names must match the tables created in createAllTables(). Renaming or adding a table
        // means changing both places.
        return new InvalidationTracker(this, "CheckUserExistanceResponse","InsertRegistrationFormResposne","CategoryList","VendorList","DravoLor","Location","MoveVendorList","Notification","Broadcast_Activiy","current_projects","Vendor_Type","Franchise_List","C21_SelectedBrand","VendorCategoryList","Document_Category","Recent_Document","Move_Response","ReminderModel");
    }

    /**
     * Builds the helper Room opens every connection through. A RoomOpenHelper wraps the schema
     * delegate together with two hash strings, the first of which must equal the one
     * createAllTables() writes. The factory from the configuration then wraps that callback into
     * the real open helper. The 4 passed to the delegate is the schema version. A file recorded at
     * an older version is migrated first and must then pass validateMigration(). The schema work
     * inside the delegate does not run here. It runs later, when a readable or writable database
     * is first requested.
     */
    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Table creation and the schema check below are built from the same column lists. A column
        // added in one place and not the other makes validateMigration() throw.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(4) {
            // Creates every table and stores the schema identity hash.
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // Keyed by the text user_id. message, realtor_slug and user_type are also NOT
                // NULL, so an insert with any of them null fails. brokerage_slug and both name
                // columns may be null.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `CheckUserExistanceResponse` (`user_id` TEXT NOT NULL, `message` TEXT NOT NULL, `realtor_slug` TEXT NOT NULL, `user_type` TEXT NOT NULL, `brokerage_slug` TEXT, `first_name` TEXT, `last_name` TEXT, PRIMARY KEY(`user_id`))");
                // Keyed by the text id, which must be non-null. The other eleven columns are all
                // nullable, so a row may hold nothing but its id.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `InsertRegistrationFormResposne` (`id` TEXT NOT NULL, `first_name` TEXT, `hash_code` TEXT, `last_name` TEXT, `phone` TEXT, `client_type` TEXT, `site_name` TEXT, `email_verified` TEXT, `phone_verified` TEXT, `token` TEXT, `email` TEXT, `communication_preference` TEXT, PRIMARY KEY(`id`))");
                // id, name, slug and the INTEGER is_app_preferred are required. image, vendors and
                // category may be null.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `CategoryList` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `slug` TEXT NOT NULL, `is_app_preferred` INTEGER NOT NULL, `image` TEXT, `vendors` TEXT, `category` TEXT, PRIMARY KEY(`id`))");
                // The widest vendor table, with 27 columns keyed by id. Only id, name and
                // isSelected are NOT NULL. is_zalvarix_preferred is a nullable INTEGER, so unlike
                // isSelected it can be left unset.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `VendorList` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `email` TEXT, `phone_no` TEXT, `website` TEXT, `logo` TEXT, `ordering` TEXT, `address` TEXT, `yelp_num_reviews` TEXT, `yelp_rating` TEXT, `google_rating` TEXT, `accredited` TEXT, `licenced` TEXT, `insured` TEXT, `reward` TEXT, `bbb_rating` TEXT, `year_in_business` TEXT, `is_zalvarix_preferred` INTEGER, `representation` TEXT, `categoryId` TEXT, `isSelected` INTEGER NOT NULL, `type` TEXT, `invited_by` TEXT, `type_name` TEXT, `service_provider_id` TEXT, `counties` TEXT, `contact_person` TEXT, PRIMARY KEY(`id`))");
                // 46 columns keyed by the non-null text id. Every other column is nullable,
                // including the single INTEGER allow_add_vendor, so partly filled records insert
                // without constraint errors.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `DravoLor` (`id` TEXT NOT NULL, `created` TEXT, `modified` TEXT, `name` TEXT, `slug` TEXT, `hash` TEXT, `phone` TEXT, `primary_color` TEXT, `secondary_color` TEXT, `primary_font` TEXT, `secondary_font` TEXT, `office_name` TEXT, `primary_font_color` TEXT, `secondary_font_color` TEXT, `custom_primary_font` TEXT, `user` TEXT, `custom_secondary_font` TEXT, `custom_font_link` TEXT, `logo` TEXT, `logo_thumbnail` TEXT, `contact_name` TEXT, `contact_logo` TEXT, `type` TEXT, `website_url` TEXT, `installation_url` TEXT, `is_iframe` TEXT, `embed_url` TEXT, `embed_active` TEXT, `deactivated_on` TEXT, `site_created` TEXT, `theme` TEXT, `is_brokerage` TEXT, `allow_add_vendor` INTEGER, `allow_add_vendor_brokerage_level` TEXT, `address` TEXT, `user_flow_url` TEXT, `migrated_from_old_platform` TEXT, `restrict_push_to_closeio` TEXT, `ab_choice` TEXT, `secondary_realtor_email` TEXT, `realtor_email` TEXT, `brokerage_link` TEXT, `api_user` TEXT, `first_name` TEXT, `site_name` TEXT, `last_name` TEXT, PRIMARY KEY(`id`))");
                // A single column that is both the value and the key, so each location string can
                // be stored at most once.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Location` (`location` TEXT NOT NULL, PRIMARY KEY(`location`))");
                // Keyed by vendor_id. vendor_name and category_id must also be non-null, but
                // category_id is not part of the key.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `MoveVendorList` (`vendor_id` TEXT NOT NULL, `vendor_name` TEXT NOT NULL, `category` TEXT, `email` TEXT, `website` TEXT, `date` TEXT, `description` TEXT, `address` TEXT, `phone` TEXT, `category_id` TEXT NOT NULL, `created` TEXT, `appointment_slots` TEXT, `vendor` TEXT, PRIMARY KEY(`vendor_id`))");
                // id is a nullable INTEGER that forms the whole primary key. In SQLite a
                // single-column INTEGER primary key stands in for the rowid, so inserting a null
                // id gets a number assigned by SQLite instead of failing.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Notification` (`isActive` INTEGER, `isExpired` INTEGER, `isReplyOrComment` INTEGER, `replyId` INTEGER, `commentId` INTEGER, `post` TEXT, `apiUrl` TEXT, `created` TEXT, `id` INTEGER, `body` TEXT, `createdBy` TEXT, `notifyTo` TEXT, `type` TEXT, `user` INTEGER, `createdAt` INTEGER, `comments_count` TEXT, `date` TEXT, PRIMARY KEY(`id`))");
                // Follows the same pattern as Notification: a nullable INTEGER key, with all nine
                // columns nullable.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Broadcast_Activiy` (`customManualEmails` TEXT, `comments` TEXT, `userType` TEXT, `created` TEXT, `id` INTEGER, `title` TEXT, `body` TEXT, `image1` TEXT, `image2` TEXT, PRIMARY KEY(`id`))");
                // Keyed by the created text instead of an id, so two projects with the same
                // created value cannot both be stored. isExpanded is the only other required
                // column.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `current_projects` (`categoryId` TEXT, `address` TEXT, `created` TEXT NOT NULL, `appointmentDate` TEXT, `vendorCount` INTEGER, `category` TEXT, `isExpanded` INTEGER NOT NULL, PRIMARY KEY(`created`))");
                // Keyed by the text id, with four nullable text columns. ordering is stored as
                // TEXT, so SQLite compares its values as strings, and "10" sorts before "9".
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Vendor_Type` (`id` TEXT NOT NULL, `name` TEXT, `slug` TEXT, `image` TEXT, `ordering` TEXT, PRIMARY KEY(`id`))");
                // The INTEGER id is declared NOT NULL, so each franchise must arrive with its id.
                // is_brokerage is a nullable INTEGER.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Franchise_List` (`id` INTEGER NOT NULL, `name` TEXT, `slug` TEXT, `hash` TEXT, `is_brokerage` INTEGER, `logo` TEXT, PRIMARY KEY(`id`))");
                // All six columns are NOT NULL, so a row needs the id, the three franchise fields
                // and both paths before it can be inserted.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `C21_SelectedBrand` (`id` INTEGER NOT NULL, `franchise_name` TEXT NOT NULL, `franchise_slug` TEXT NOT NULL, `franchise_logo` TEXT NOT NULL, `profile_path` TEXT NOT NULL, `header_path` TEXT NOT NULL, PRIMARY KEY(`id`))");
                // Two columns: a required text id as key and one nullable text value in str.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `VendorCategoryList` (`id` TEXT NOT NULL, `str` TEXT, PRIMARY KEY(`id`))");
                // An INTEGER key plus a single nullable name.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Document_Category` (`id` INTEGER NOT NULL, `name` TEXT, PRIMARY KEY(`id`))");
                // Keyed by the INTEGER id. folders_id and folders are the only nullable columns,
                // and every other value is required.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Recent_Document` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `document` TEXT NOT NULL, `description` TEXT NOT NULL, `move_id` TEXT NOT NULL, `folders_id` TEXT, `created_date` TEXT NOT NULL, `folders` TEXT, PRIMARY KEY(`id`))");
                // 21 columns keyed by a nullable INTEGER id, so a missing id is filled from the
                // rowid as in Notification. assigned_concierge is the only other column that must
                // be non-null.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Move_Response` (`id` INTEGER, `moveSize` TEXT, `sourceFullAddress` TEXT, `movingDate` TEXT, `sourceStreet` TEXT, `destinationFullAddress` TEXT, `hashCode` TEXT, `utilityMissing` INTEGER, `destinationHome` INTEGER, `sourceHome` INTEGER, `destinationDetail` TEXT, `destinationStreet` TEXT, `sourceDetail` TEXT, `documentUrl` TEXT, `status` TEXT, `full_service_scheduler_url` TEXT, `source` TEXT, `destination` TEXT, `assigned_concierge` TEXT NOT NULL, `concierge_reference_field` TEXT, `home_security_scheduler_url` TEXT, PRIMARY KEY(`id`))");
                // id comes last in the column list but is still the only key column. Every column
                // except outer_time and guide_url is NOT NULL.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `ReminderModel` (`time` TEXT NOT NULL, `outer_time` TEXT, `date` TEXT NOT NULL, `service_type` TEXT NOT NULL, `guide_url` TEXT, `description` TEXT NOT NULL, `trigger_type` TEXT NOT NULL, `name` TEXT NOT NULL, `is_active` INTEGER NOT NULL, `id` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // Room's own bookkeeping table. It is not in TABLES, so clearAllTables() and
                // dropAllTables() leave it in place.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Stores the schema identity hash in the fixed row id 42. INSERT OR REPLACE keeps
                // exactly one row, even when the tables are rebuilt. On later opens this stored
                // value is compared with the first hash given to RoomOpenHelper, so the two
                // strings must stay identical.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"0afb175861ed7bf0071e0b32a0064f6b\")");
            }

            // Drops the eighteen tables in TABLES. IF EXISTS lets it run on a file where some
            // tables were never created. room_master_table is not dropped, and when Room rebuilds,
            // createAllTables() rewrites its row afterwards.
            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Uses the same array as clearAllTables(), so a table added to the schema but not
                // to TABLES would survive a drop.
                for (String _table : TABLES) {
                    _db.execSQL("DROP TABLE IF EXISTS `" + _table + "`");
                }
            }

            // Left empty. The tables and the master row come from createAllTables(), so there is
            // nothing more to seed when a new file is created.
            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
            }

            // Hands the opened database to Room and starts tracking table changes on it.
            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // Room's isOpen() reads this field, so it is set on every open, including the
                // first one after creation.
                mDatabase = _db;
                // Sets up the tracker's bookkeeping on this connection. Change notifications for
                // the eighteen tables start only after this has run.
                internalInitInvalidationTracker(_db);
            }

            // Checks every table against its expected schema and fails when a migration left it different.
            @Override
            protected void validateMigration(SupportSQLiteDatabase _db) {
                // Expected shape of CheckUserExistanceResponse. Each Column is (name, type,
                // notNull, key position). Position 1 marks the single key column and 0 a plain
                // column, so user_id is TEXT, not null, position 1. The capacity of 7 is only a
                // size hint equal to the column count.
                final HashMap<String, TableInfo.Column> _columnsCheckUserExistanceResponse = new HashMap<String, TableInfo.Column>(7);
                _columnsCheckUserExistanceResponse.put("user_id", new TableInfo.Column("user_id", "TEXT", true, 1));
                _columnsCheckUserExistanceResponse.put("message", new TableInfo.Column("message", "TEXT", true, 0));
                _columnsCheckUserExistanceResponse.put("realtor_slug", new TableInfo.Column("realtor_slug", "TEXT", true, 0));
                _columnsCheckUserExistanceResponse.put("user_type", new TableInfo.Column("user_type", "TEXT", true, 0));
                _columnsCheckUserExistanceResponse.put("brokerage_slug", new TableInfo.Column("brokerage_slug", "TEXT", false, 0));
                _columnsCheckUserExistanceResponse.put("first_name", new TableInfo.Column("first_name", "TEXT", false, 0));
                _columnsCheckUserExistanceResponse.put("last_name", new TableInfo.Column("last_name", "TEXT", false, 0));
                // No foreign keys or indices are expected. These empty sets are compared too, so
                // an index that a migration created on this table makes the check fail.
                final HashSet<TableInfo.ForeignKey> _foreignKeysCheckUserExistanceResponse = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesCheckUserExistanceResponse = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoCheckUserExistanceResponse = new TableInfo("CheckUserExistanceResponse", _columnsCheckUserExistanceResponse, _foreignKeysCheckUserExistanceResponse, _indicesCheckUserExistanceResponse);
                // Reads the columns, foreign keys and indices that the open file really holds. A
                // table missing from the file reads back with no columns and so never matches.
                final TableInfo _existingCheckUserExistanceResponse = TableInfo.read(_db, "CheckUserExistanceResponse");
                // Any difference in the column set, a type, a nullability or a key position fails
                // the check. Column order in the CREATE does not matter, because both sides are
                // maps keyed by column name.
                if (! _infoCheckUserExistanceResponse.equals(_existingCheckUserExistanceResponse)) {
                    // Stops at the first table that does not match, so later tables are not
                    // checked in that run. The message prints the expected and the found
                    // descriptions so the two can be compared by eye.
                    throw new IllegalStateException("Migration didn't properly handle CheckUserExistanceResponse(com.melnerex.zalvarix.model.CheckUserExistanceResponse).\n"
                            + " Expected:\n" + _infoCheckUserExistanceResponse + "\n"
                            + " Found:\n" + _existingCheckUserExistanceResponse);
                }
                // Expected shape of InsertRegistrationFormResposne: twelve columns, with only id
                // required and at key position 1. A thirteenth column added to the CREATE without
                // a matching put here makes the maps differ and the check throw.
                final HashMap<String, TableInfo.Column> _columnsInsertRegistrationFormResposne = new HashMap<String, TableInfo.Column>(12);
                _columnsInsertRegistrationFormResposne.put("id", new TableInfo.Column("id", "TEXT", true, 1));
                _columnsInsertRegistrationFormResposne.put("first_name", new TableInfo.Column("first_name", "TEXT", false, 0));
                _columnsInsertRegistrationFormResposne.put("hash_code", new TableInfo.Column("hash_code", "TEXT", false, 0));
                _columnsInsertRegistrationFormResposne.put("last_name", new TableInfo.Column("last_name", "TEXT", false, 0));
                _columnsInsertRegistrationFormResposne.put("phone", new TableInfo.Column("phone", "TEXT", false, 0));
                _columnsInsertRegistrationFormResposne.put("client_type", new TableInfo.Column("client_type", "TEXT", false, 0));
                _columnsInsertRegistrationFormResposne.put("site_name", new TableInfo.Column("site_name", "TEXT", false, 0));
                _columnsInsertRegistrationFormResposne.put("email_verified", new TableInfo.Column("email_verified", "TEXT", false, 0));
                _columnsInsertRegistrationFormResposne.put("phone_verified", new TableInfo.Column("phone_verified", "TEXT", false, 0));
                _columnsInsertRegistrationFormResposne.put("token", new TableInfo.Column("token", "TEXT", false, 0));
                _columnsInsertRegistrationFormResposne.put("email", new TableInfo.Column("email", "TEXT", false, 0));
                _columnsInsertRegistrationFormResposne.put("communication_preference", new TableInfo.Column("communication_preference", "TEXT", false, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysInsertRegistrationFormResposne = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesInsertRegistrationFormResposne = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoInsertRegistrationFormResposne = new TableInfo("InsertRegistrationFormResposne", _columnsInsertRegistrationFormResposne, _foreignKeysInsertRegistrationFormResposne, _indicesInsertRegistrationFormResposne);
                final TableInfo _existingInsertRegistrationFormResposne = TableInfo.read(_db, "InsertRegistrationFormResposne");
                if (! _infoInsertRegistrationFormResposne.equals(_existingInsertRegistrationFormResposne)) {
                    throw new IllegalStateException("Migration didn't properly handle InsertRegistrationFormResposne(com.melnerex.zalvarix.model.registrationForm.InsertRegistrationFormResponse).\n"
                            + " Expected:\n" + _infoInsertRegistrationFormResposne + "\n"
                            + " Found:\n" + _existingInsertRegistrationFormResposne);
                }
                // CategoryList has four required columns, id, name, slug and is_app_preferred, and
                // three nullable ones. That makes seven in total, matching the size hint.
                final HashMap<String, TableInfo.Column> _columnsCategoryList = new HashMap<String, TableInfo.Column>(7);
                _columnsCategoryList.put("id", new TableInfo.Column("id", "TEXT", true, 1));
                _columnsCategoryList.put("name", new TableInfo.Column("name", "TEXT", true, 0));
                _columnsCategoryList.put("slug", new TableInfo.Column("slug", "TEXT", true, 0));
                // Expected as INTEGER with notNull true. A migration that adds this column without
                // NOT NULL reads back as nullable and fails the comparison.
                _columnsCategoryList.put("is_app_preferred", new TableInfo.Column("is_app_preferred", "INTEGER", true, 0));
                _columnsCategoryList.put("image", new TableInfo.Column("image", "TEXT", false, 0));
                _columnsCategoryList.put("vendors", new TableInfo.Column("vendors", "TEXT", false, 0));
                _columnsCategoryList.put("category", new TableInfo.Column("category", "TEXT", false, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysCategoryList = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesCategoryList = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoCategoryList = new TableInfo("CategoryList", _columnsCategoryList, _foreignKeysCategoryList, _indicesCategoryList);
                final TableInfo _existingCategoryList = TableInfo.read(_db, "CategoryList");
                if (! _infoCategoryList.equals(_existingCategoryList)) {
                    throw new IllegalStateException("Migration didn't properly handle CategoryList(com.melnerex.zalvarix.model.home.CategoryList).\n"
                            + " Expected:\n" + _infoCategoryList + "\n"
                            + " Found:\n" + _existingCategoryList);
                }
                // VendorList expects all 27 columns from its CREATE, with id alone at key position
                // 1.
                final HashMap<String, TableInfo.Column> _columnsVendorList = new HashMap<String, TableInfo.Column>(27);
                _columnsVendorList.put("id", new TableInfo.Column("id", "TEXT", true, 1));
                _columnsVendorList.put("name", new TableInfo.Column("name", "TEXT", true, 0));
                _columnsVendorList.put("email", new TableInfo.Column("email", "TEXT", false, 0));
                _columnsVendorList.put("phone_no", new TableInfo.Column("phone_no", "TEXT", false, 0));
                _columnsVendorList.put("website", new TableInfo.Column("website", "TEXT", false, 0));
                _columnsVendorList.put("logo", new TableInfo.Column("logo", "TEXT", false, 0));
                _columnsVendorList.put("ordering", new TableInfo.Column("ordering", "TEXT", false, 0));
                _columnsVendorList.put("address", new TableInfo.Column("address", "TEXT", false, 0));
                _columnsVendorList.put("yelp_num_reviews", new TableInfo.Column("yelp_num_reviews", "TEXT", false, 0));
                _columnsVendorList.put("yelp_rating", new TableInfo.Column("yelp_rating", "TEXT", false, 0));
                _columnsVendorList.put("google_rating", new TableInfo.Column("google_rating", "TEXT", false, 0));
                _columnsVendorList.put("accredited", new TableInfo.Column("accredited", "TEXT", false, 0));
                _columnsVendorList.put("licenced", new TableInfo.Column("licenced", "TEXT", false, 0));
                _columnsVendorList.put("insured", new TableInfo.Column("insured", "TEXT", false, 0));
                _columnsVendorList.put("reward", new TableInfo.Column("reward", "TEXT", false, 0));
                _columnsVendorList.put("bbb_rating", new TableInfo.Column("bbb_rating", "TEXT", false, 0));
                _columnsVendorList.put("year_in_business", new TableInfo.Column("year_in_business", "TEXT", false, 0));
                _columnsVendorList.put("is_zalvarix_preferred", new TableInfo.Column("is_zalvarix_preferred", "INTEGER", false, 0));
                _columnsVendorList.put("representation", new TableInfo.Column("representation", "TEXT", false, 0));
                _columnsVendorList.put("categoryId", new TableInfo.Column("categoryId", "TEXT", false, 0));
                // Unlike is_zalvarix_preferred above, isSelected must be declared NOT NULL in the
                // file. The two flags differ only in that setting.
                _columnsVendorList.put("isSelected", new TableInfo.Column("isSelected", "INTEGER", true, 0));
                _columnsVendorList.put("type", new TableInfo.Column("type", "TEXT", false, 0));
                _columnsVendorList.put("invited_by", new TableInfo.Column("invited_by", "TEXT", false, 0));
                _columnsVendorList.put("type_name", new TableInfo.Column("type_name", "TEXT", false, 0));
                _columnsVendorList.put("service_provider_id", new TableInfo.Column("service_provider_id", "TEXT", false, 0));
                _columnsVendorList.put("counties", new TableInfo.Column("counties", "TEXT", false, 0));
                _columnsVendorList.put("contact_person", new TableInfo.Column("contact_person", "TEXT", false, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysVendorList = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesVendorList = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoVendorList = new TableInfo("VendorList", _columnsVendorList, _foreignKeysVendorList, _indicesVendorList);
                final TableInfo _existingVendorList = TableInfo.read(_db, "VendorList");
                if (! _infoVendorList.equals(_existingVendorList)) {
                    throw new IllegalStateException("Migration didn't properly handle VendorList(com.melnerex.zalvarix.model.home.VendorList).\n"
                            + " Expected:\n" + _infoVendorList + "\n"
                            + " Found:\n" + _existingVendorList);
                }
                // DravoLor expects 46 columns, and only id is required. One missing or extra
                // column compared with the CREATE list is enough to fail.
                final HashMap<String, TableInfo.Column> _columnsDravoLor = new HashMap<String, TableInfo.Column>(46);
                _columnsDravoLor.put("id", new TableInfo.Column("id", "TEXT", true, 1));
                _columnsDravoLor.put("created", new TableInfo.Column("created", "TEXT", false, 0));
                _columnsDravoLor.put("modified", new TableInfo.Column("modified", "TEXT", false, 0));
                _columnsDravoLor.put("name", new TableInfo.Column("name", "TEXT", false, 0));
                _columnsDravoLor.put("slug", new TableInfo.Column("slug", "TEXT", false, 0));
                _columnsDravoLor.put("hash", new TableInfo.Column("hash", "TEXT", false, 0));
                _columnsDravoLor.put("phone", new TableInfo.Column("phone", "TEXT", false, 0));
                _columnsDravoLor.put("primary_color", new TableInfo.Column("primary_color", "TEXT", false, 0));
                _columnsDravoLor.put("secondary_color", new TableInfo.Column("secondary_color", "TEXT", false, 0));
                _columnsDravoLor.put("primary_font", new TableInfo.Column("primary_font", "TEXT", false, 0));
                _columnsDravoLor.put("secondary_font", new TableInfo.Column("secondary_font", "TEXT", false, 0));
                _columnsDravoLor.put("office_name", new TableInfo.Column("office_name", "TEXT", false, 0));
                _columnsDravoLor.put("primary_font_color", new TableInfo.Column("primary_font_color", "TEXT", false, 0));
                _columnsDravoLor.put("secondary_font_color", new TableInfo.Column("secondary_font_color", "TEXT", false, 0));
                _columnsDravoLor.put("custom_primary_font", new TableInfo.Column("custom_primary_font", "TEXT", false, 0));
                _columnsDravoLor.put("user", new TableInfo.Column("user", "TEXT", false, 0));
                _columnsDravoLor.put("custom_secondary_font", new TableInfo.Column("custom_secondary_font", "TEXT", false, 0));
                _columnsDravoLor.put("custom_font_link", new TableInfo.Column("custom_font_link", "TEXT", false, 0));
                _columnsDravoLor.put("logo", new TableInfo.Column("logo", "TEXT", false, 0));
                _columnsDravoLor.put("logo_thumbnail", new TableInfo.Column("logo_thumbnail", "TEXT", false, 0));
                _columnsDravoLor.put("contact_name", new TableInfo.Column("contact_name", "TEXT", false, 0));
                _columnsDravoLor.put("contact_logo", new TableInfo.Column("contact_logo", "TEXT", false, 0));
                _columnsDravoLor.put("type", new TableInfo.Column("type", "TEXT", false, 0));
                _columnsDravoLor.put("website_url", new TableInfo.Column("website_url", "TEXT", false, 0));
                _columnsDravoLor.put("installation_url", new TableInfo.Column("installation_url", "TEXT", false, 0));
                _columnsDravoLor.put("is_iframe", new TableInfo.Column("is_iframe", "TEXT", false, 0));
                _columnsDravoLor.put("embed_url", new TableInfo.Column("embed_url", "TEXT", false, 0));
                _columnsDravoLor.put("embed_active", new TableInfo.Column("embed_active", "TEXT", false, 0));
                _columnsDravoLor.put("deactivated_on", new TableInfo.Column("deactivated_on", "TEXT", false, 0));
                _columnsDravoLor.put("site_created", new TableInfo.Column("site_created", "TEXT", false, 0));
                _columnsDravoLor.put("theme", new TableInfo.Column("theme", "TEXT", false, 0));
                _columnsDravoLor.put("is_brokerage", new TableInfo.Column("is_brokerage", "TEXT", false, 0));
                // The only INTEGER among DravoLor's columns. A migration that adds it as TEXT
                // fails here, even though SQLite would store either kind of value.
                _columnsDravoLor.put("allow_add_vendor", new TableInfo.Column("allow_add_vendor", "INTEGER", false, 0));
                _columnsDravoLor.put("allow_add_vendor_brokerage_level", new TableInfo.Column("allow_add_vendor_brokerage_level", "TEXT", false, 0));
                _columnsDravoLor.put("address", new TableInfo.Column("address", "TEXT", false, 0));
                _columnsDravoLor.put("user_flow_url", new TableInfo.Column("user_flow_url", "TEXT", false, 0));
                _columnsDravoLor.put("migrated_from_old_platform", new TableInfo.Column("migrated_from_old_platform", "TEXT", false, 0));
                _columnsDravoLor.put("restrict_push_to_closeio", new TableInfo.Column("restrict_push_to_closeio", "TEXT", false, 0));
                _columnsDravoLor.put("ab_choice", new TableInfo.Column("ab_choice", "TEXT", false, 0));
                _columnsDravoLor.put("secondary_realtor_email", new TableInfo.Column("secondary_realtor_email", "TEXT", false, 0));
                _columnsDravoLor.put("realtor_email", new TableInfo.Column("realtor_email", "TEXT", false, 0));
                _columnsDravoLor.put("brokerage_link", new TableInfo.Column("brokerage_link", "TEXT", false, 0));
                _columnsDravoLor.put("api_user", new TableInfo.Column("api_user", "TEXT", false, 0));
                _columnsDravoLor.put("first_name", new TableInfo.Column("first_name", "TEXT", false, 0));
                _columnsDravoLor.put("site_name", new TableInfo.Column("site_name", "TEXT", false, 0));
                _columnsDravoLor.put("last_name", new TableInfo.Column("last_name", "TEXT", false, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysDravoLor = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesDravoLor = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoDravoLor = new TableInfo("DravoLor", _columnsDravoLor, _foreignKeysDravoLor, _indicesDravoLor);
                final TableInfo _existingDravoLor = TableInfo.read(_db, "DravoLor");
                if (! _infoDravoLor.equals(_existingDravoLor)) {
                    throw new IllegalStateException("Migration didn't properly handle DravoLor(com.melnerex.zalvarix.model.dravoLor.ProfileDetailsResponse).\n"
                            + " Expected:\n" + _infoDravoLor + "\n"
                            + " Found:\n" + _existingDravoLor);
                }
                // Location has one column, which is also its key at position 1.
                final HashMap<String, TableInfo.Column> _columnsLocation = new HashMap<String, TableInfo.Column>(1);
                _columnsLocation.put("location", new TableInfo.Column("location", "TEXT", true, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysLocation = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesLocation = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoLocation = new TableInfo("Location", _columnsLocation, _foreignKeysLocation, _indicesLocation);
                final TableInfo _existingLocation = TableInfo.read(_db, "Location");
                if (! _infoLocation.equals(_existingLocation)) {
                    throw new IllegalStateException("Migration didn't properly handle Location(com.melnerex.zalvarix.app_database.table.LocationTable).\n"
                            + " Expected:\n" + _infoLocation + "\n"
                            + " Found:\n" + _existingLocation);
                }
                // MoveVendorList is keyed by vendor_id at position 1. category_id is required but
                // has key position 0.
                final HashMap<String, TableInfo.Column> _columnsMoveVendorList = new HashMap<String, TableInfo.Column>(13);
                _columnsMoveVendorList.put("vendor_id", new TableInfo.Column("vendor_id", "TEXT", true, 1));
                _columnsMoveVendorList.put("vendor_name", new TableInfo.Column("vendor_name", "TEXT", true, 0));
                _columnsMoveVendorList.put("category", new TableInfo.Column("category", "TEXT", false, 0));
                _columnsMoveVendorList.put("email", new TableInfo.Column("email", "TEXT", false, 0));
                _columnsMoveVendorList.put("website", new TableInfo.Column("website", "TEXT", false, 0));
                _columnsMoveVendorList.put("date", new TableInfo.Column("date", "TEXT", false, 0));
                _columnsMoveVendorList.put("description", new TableInfo.Column("description", "TEXT", false, 0));
                _columnsMoveVendorList.put("address", new TableInfo.Column("address", "TEXT", false, 0));
                _columnsMoveVendorList.put("phone", new TableInfo.Column("phone", "TEXT", false, 0));
                _columnsMoveVendorList.put("category_id", new TableInfo.Column("category_id", "TEXT", true, 0));
                _columnsMoveVendorList.put("created", new TableInfo.Column("created", "TEXT", false, 0));
                _columnsMoveVendorList.put("appointment_slots", new TableInfo.Column("appointment_slots", "TEXT", false, 0));
                _columnsMoveVendorList.put("vendor", new TableInfo.Column("vendor", "TEXT", false, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysMoveVendorList = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesMoveVendorList = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoMoveVendorList = new TableInfo("MoveVendorList", _columnsMoveVendorList, _foreignKeysMoveVendorList, _indicesMoveVendorList);
                final TableInfo _existingMoveVendorList = TableInfo.read(_db, "MoveVendorList");
                if (! _infoMoveVendorList.equals(_existingMoveVendorList)) {
                    throw new IllegalStateException("Migration didn't properly handle MoveVendorList(com.melnerex.zalvarix.model.home.MoveVendorsList).\n"
                            + " Expected:\n" + _infoMoveVendorList + "\n"
                            + " Found:\n" + _existingMoveVendorList);
                }
                // Notification's seventeen expected columns, in the same order as its CREATE
                // statement.
                final HashMap<String, TableInfo.Column> _columnsNotification = new HashMap<String, TableInfo.Column>(17);
                _columnsNotification.put("isActive", new TableInfo.Column("isActive", "INTEGER", false, 0));
                _columnsNotification.put("isExpired", new TableInfo.Column("isExpired", "INTEGER", false, 0));
                _columnsNotification.put("isReplyOrComment", new TableInfo.Column("isReplyOrComment", "INTEGER", false, 0));
                _columnsNotification.put("replyId", new TableInfo.Column("replyId", "INTEGER", false, 0));
                _columnsNotification.put("commentId", new TableInfo.Column("commentId", "INTEGER", false, 0));
                _columnsNotification.put("post", new TableInfo.Column("post", "TEXT", false, 0));
                _columnsNotification.put("apiUrl", new TableInfo.Column("apiUrl", "TEXT", false, 0));
                _columnsNotification.put("created", new TableInfo.Column("created", "TEXT", false, 0));
                // notNull is false for this key, matching the plain INTEGER declaration. A
                // migration that declares it NOT NULL would fail the comparison.
                _columnsNotification.put("id", new TableInfo.Column("id", "INTEGER", false, 1));
                _columnsNotification.put("body", new TableInfo.Column("body", "TEXT", false, 0));
                _columnsNotification.put("createdBy", new TableInfo.Column("createdBy", "TEXT", false, 0));
                _columnsNotification.put("notifyTo", new TableInfo.Column("notifyTo", "TEXT", false, 0));
                _columnsNotification.put("type", new TableInfo.Column("type", "TEXT", false, 0));
                _columnsNotification.put("user", new TableInfo.Column("user", "INTEGER", false, 0));
                _columnsNotification.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", false, 0));
                _columnsNotification.put("comments_count", new TableInfo.Column("comments_count", "TEXT", false, 0));
                _columnsNotification.put("date", new TableInfo.Column("date", "TEXT", false, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysNotification = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesNotification = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoNotification = new TableInfo("Notification", _columnsNotification, _foreignKeysNotification, _indicesNotification);
                final TableInfo _existingNotification = TableInfo.read(_db, "Notification");
                if (! _infoNotification.equals(_existingNotification)) {
                    throw new IllegalStateException("Migration didn't properly handle Notification(com.melnerex.zalvarix.model.notification.ResultsItem).\n"
                            + " Expected:\n" + _infoNotification + "\n"
                            + " Found:\n" + _existingNotification);
                }
                // Broadcast_Activiy expects nine columns, all nullable, with id at key position 1.
                final HashMap<String, TableInfo.Column> _columnsBroadcastActiviy = new HashMap<String, TableInfo.Column>(9);
                _columnsBroadcastActiviy.put("customManualEmails", new TableInfo.Column("customManualEmails", "TEXT", false, 0));
                _columnsBroadcastActiviy.put("comments", new TableInfo.Column("comments", "TEXT", false, 0));
                _columnsBroadcastActiviy.put("userType", new TableInfo.Column("userType", "TEXT", false, 0));
                _columnsBroadcastActiviy.put("created", new TableInfo.Column("created", "TEXT", false, 0));
                // Like Notification's id, this key is a nullable INTEGER, so the file's column
                // must not carry NOT NULL.
                _columnsBroadcastActiviy.put("id", new TableInfo.Column("id", "INTEGER", false, 1));
                _columnsBroadcastActiviy.put("title", new TableInfo.Column("title", "TEXT", false, 0));
                _columnsBroadcastActiviy.put("body", new TableInfo.Column("body", "TEXT", false, 0));
                _columnsBroadcastActiviy.put("image1", new TableInfo.Column("image1", "TEXT", false, 0));
                _columnsBroadcastActiviy.put("image2", new TableInfo.Column("image2", "TEXT", false, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysBroadcastActiviy = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesBroadcastActiviy = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoBroadcastActiviy = new TableInfo("Broadcast_Activiy", _columnsBroadcastActiviy, _foreignKeysBroadcastActiviy, _indicesBroadcastActiviy);
                final TableInfo _existingBroadcastActiviy = TableInfo.read(_db, "Broadcast_Activiy");
                if (! _infoBroadcastActiviy.equals(_existingBroadcastActiviy)) {
                    throw new IllegalStateException("Migration didn't properly handle Broadcast_Activiy(com.melnerex.zalvarix.model.get_broadcasts.ResultsItem).\n"
                            + " Expected:\n" + _infoBroadcastActiviy + "\n"
                            + " Found:\n" + _existingBroadcastActiviy);
                }
                // current_projects expects created at key position 1 with notNull true. isExpanded
                // is the only other required column.
                final HashMap<String, TableInfo.Column> _columnsCurrentProjects = new HashMap<String, TableInfo.Column>(7);
                _columnsCurrentProjects.put("categoryId", new TableInfo.Column("categoryId", "TEXT", false, 0));
                _columnsCurrentProjects.put("address", new TableInfo.Column("address", "TEXT", false, 0));
                _columnsCurrentProjects.put("created", new TableInfo.Column("created", "TEXT", true, 1));
                _columnsCurrentProjects.put("appointmentDate", new TableInfo.Column("appointmentDate", "TEXT", false, 0));
                _columnsCurrentProjects.put("vendorCount", new TableInfo.Column("vendorCount", "INTEGER", false, 0));
                _columnsCurrentProjects.put("category", new TableInfo.Column("category", "TEXT", false, 0));
                _columnsCurrentProjects.put("isExpanded", new TableInfo.Column("isExpanded", "INTEGER", true, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysCurrentProjects = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesCurrentProjects = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoCurrentProjects = new TableInfo("current_projects", _columnsCurrentProjects, _foreignKeysCurrentProjects, _indicesCurrentProjects);
                final TableInfo _existingCurrentProjects = TableInfo.read(_db, "current_projects");
                if (! _infoCurrentProjects.equals(_existingCurrentProjects)) {
                    throw new IllegalStateException("Migration didn't properly handle current_projects(com.melnerex.zalvarix.model.home.CurrentProject).\n"
                            + " Expected:\n" + _infoCurrentProjects + "\n"
                            + " Found:\n" + _existingCurrentProjects);
                }
                // Vendor_Type expects a required text key and four nullable text columns.
                final HashMap<String, TableInfo.Column> _columnsVendorType = new HashMap<String, TableInfo.Column>(5);
                _columnsVendorType.put("id", new TableInfo.Column("id", "TEXT", true, 1));
                _columnsVendorType.put("name", new TableInfo.Column("name", "TEXT", false, 0));
                _columnsVendorType.put("slug", new TableInfo.Column("slug", "TEXT", false, 0));
                _columnsVendorType.put("image", new TableInfo.Column("image", "TEXT", false, 0));
                _columnsVendorType.put("ordering", new TableInfo.Column("ordering", "TEXT", false, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysVendorType = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesVendorType = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoVendorType = new TableInfo("Vendor_Type", _columnsVendorType, _foreignKeysVendorType, _indicesVendorType);
                final TableInfo _existingVendorType = TableInfo.read(_db, "Vendor_Type");
                if (! _infoVendorType.equals(_existingVendorType)) {
                    throw new IllegalStateException("Migration didn't properly handle Vendor_Type(com.melnerex.zalvarix.model.vendor_type.GetVendorTyppe).\n"
                            + " Expected:\n" + _infoVendorType + "\n"
                            + " Found:\n" + _existingVendorType);
                }
                // Franchise_List uses an INTEGER key that must be non-null, unlike Notification
                // and Broadcast_Activiy, whose INTEGER keys are nullable.
                final HashMap<String, TableInfo.Column> _columnsFranchiseList = new HashMap<String, TableInfo.Column>(6);
                _columnsFranchiseList.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
                _columnsFranchiseList.put("name", new TableInfo.Column("name", "TEXT", false, 0));
                _columnsFranchiseList.put("slug", new TableInfo.Column("slug", "TEXT", false, 0));
                _columnsFranchiseList.put("hash", new TableInfo.Column("hash", "TEXT", false, 0));
                _columnsFranchiseList.put("is_brokerage", new TableInfo.Column("is_brokerage", "INTEGER", false, 0));
                _columnsFranchiseList.put("logo", new TableInfo.Column("logo", "TEXT", false, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysFranchiseList = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesFranchiseList = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoFranchiseList = new TableInfo("Franchise_List", _columnsFranchiseList, _foreignKeysFranchiseList, _indicesFranchiseList);
                final TableInfo _existingFranchiseList = TableInfo.read(_db, "Franchise_List");
                if (! _infoFranchiseList.equals(_existingFranchiseList)) {
                    throw new IllegalStateException("Migration didn't properly handle Franchise_List(com.melnerex.zalvarix.model.is_user_exist_with_brand.GetFranchiseListResponse).\n"
                            + " Expected:\n" + _infoFranchiseList + "\n"
                            + " Found:\n" + _existingFranchiseList);
                }
                // C21_SelectedBrand expects all six columns to be required, including the INTEGER
                // key.
                final HashMap<String, TableInfo.Column> _columnsCSelectedBrand = new HashMap<String, TableInfo.Column>(6);
                _columnsCSelectedBrand.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
                _columnsCSelectedBrand.put("franchise_name", new TableInfo.Column("franchise_name", "TEXT", true, 0));
                _columnsCSelectedBrand.put("franchise_slug", new TableInfo.Column("franchise_slug", "TEXT", true, 0));
                _columnsCSelectedBrand.put("franchise_logo", new TableInfo.Column("franchise_logo", "TEXT", true, 0));
                _columnsCSelectedBrand.put("profile_path", new TableInfo.Column("profile_path", "TEXT", true, 0));
                _columnsCSelectedBrand.put("header_path", new TableInfo.Column("header_path", "TEXT", true, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysCSelectedBrand = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesCSelectedBrand = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoCSelectedBrand = new TableInfo("C21_SelectedBrand", _columnsCSelectedBrand, _foreignKeysCSelectedBrand, _indicesCSelectedBrand);
                final TableInfo _existingCSelectedBrand = TableInfo.read(_db, "C21_SelectedBrand");
                if (! _infoCSelectedBrand.equals(_existingCSelectedBrand)) {
                    throw new IllegalStateException("Migration didn't properly handle C21_SelectedBrand(com.melnerex.zalvarix.model.selected_brand.SelectedBrandModel).\n"
                            + " Expected:\n" + _infoCSelectedBrand + "\n"
                            + " Found:\n" + _existingCSelectedBrand);
                }
                // VendorCategoryList expects two columns: id, required and keyed, and str,
                // nullable.
                final HashMap<String, TableInfo.Column> _columnsVendorCategoryList = new HashMap<String, TableInfo.Column>(2);
                _columnsVendorCategoryList.put("id", new TableInfo.Column("id", "TEXT", true, 1));
                _columnsVendorCategoryList.put("str", new TableInfo.Column("str", "TEXT", false, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysVendorCategoryList = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesVendorCategoryList = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoVendorCategoryList = new TableInfo("VendorCategoryList", _columnsVendorCategoryList, _foreignKeysVendorCategoryList, _indicesVendorCategoryList);
                final TableInfo _existingVendorCategoryList = TableInfo.read(_db, "VendorCategoryList");
                if (! _infoVendorCategoryList.equals(_existingVendorCategoryList)) {
                    throw new IllegalStateException("Migration didn't properly handle VendorCategoryList(com.melnerex.zalvarix.model.vendor_category_list.GetVendorCategoryListResponse).\n"
                            + " Expected:\n" + _infoVendorCategoryList + "\n"
                            + " Found:\n" + _existingVendorCategoryList);
                }
                // Document_Category expects an INTEGER key and a nullable name.
                final HashMap<String, TableInfo.Column> _columnsDocumentCategory = new HashMap<String, TableInfo.Column>(2);
                _columnsDocumentCategory.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
                _columnsDocumentCategory.put("name", new TableInfo.Column("name", "TEXT", false, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysDocumentCategory = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesDocumentCategory = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoDocumentCategory = new TableInfo("Document_Category", _columnsDocumentCategory, _foreignKeysDocumentCategory, _indicesDocumentCategory);
                final TableInfo _existingDocumentCategory = TableInfo.read(_db, "Document_Category");
                if (! _infoDocumentCategory.equals(_existingDocumentCategory)) {
                    throw new IllegalStateException("Migration didn't properly handle Document_Category(com.melnerex.zalvarix.model.document.DocumentCategoryModel).\n"
                            + " Expected:\n" + _infoDocumentCategory + "\n"
                            + " Found:\n" + _existingDocumentCategory);
                }
                // Recent_Document expects eight columns. Six of them are required, and only
                // folders_id and folders may be null.
                final HashMap<String, TableInfo.Column> _columnsRecentDocument = new HashMap<String, TableInfo.Column>(8);
                _columnsRecentDocument.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
                _columnsRecentDocument.put("name", new TableInfo.Column("name", "TEXT", true, 0));
                _columnsRecentDocument.put("document", new TableInfo.Column("document", "TEXT", true, 0));
                _columnsRecentDocument.put("description", new TableInfo.Column("description", "TEXT", true, 0));
                _columnsRecentDocument.put("move_id", new TableInfo.Column("move_id", "TEXT", true, 0));
                _columnsRecentDocument.put("folders_id", new TableInfo.Column("folders_id", "TEXT", false, 0));
                _columnsRecentDocument.put("created_date", new TableInfo.Column("created_date", "TEXT", true, 0));
                _columnsRecentDocument.put("folders", new TableInfo.Column("folders", "TEXT", false, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysRecentDocument = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesRecentDocument = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoRecentDocument = new TableInfo("Recent_Document", _columnsRecentDocument, _foreignKeysRecentDocument, _indicesRecentDocument);
                final TableInfo _existingRecentDocument = TableInfo.read(_db, "Recent_Document");
                if (! _infoRecentDocument.equals(_existingRecentDocument)) {
                    throw new IllegalStateException("Migration didn't properly handle Recent_Document(com.melnerex.zalvarix.model.document.recent_document.DocumentResultModel).\n"
                            + " Expected:\n" + _infoRecentDocument + "\n"
                            + " Found:\n" + _existingRecentDocument);
                }
                // Move_Response expects 21 columns. id is a nullable INTEGER key, and
                // assigned_concierge is the only required column.
                final HashMap<String, TableInfo.Column> _columnsMoveResponse = new HashMap<String, TableInfo.Column>(21);
                _columnsMoveResponse.put("id", new TableInfo.Column("id", "INTEGER", false, 1));
                _columnsMoveResponse.put("moveSize", new TableInfo.Column("moveSize", "TEXT", false, 0));
                _columnsMoveResponse.put("sourceFullAddress", new TableInfo.Column("sourceFullAddress", "TEXT", false, 0));
                _columnsMoveResponse.put("movingDate", new TableInfo.Column("movingDate", "TEXT", false, 0));
                _columnsMoveResponse.put("sourceStreet", new TableInfo.Column("sourceStreet", "TEXT", false, 0));
                _columnsMoveResponse.put("destinationFullAddress", new TableInfo.Column("destinationFullAddress", "TEXT", false, 0));
                _columnsMoveResponse.put("hashCode", new TableInfo.Column("hashCode", "TEXT", false, 0));
                _columnsMoveResponse.put("utilityMissing", new TableInfo.Column("utilityMissing", "INTEGER", false, 0));
                _columnsMoveResponse.put("destinationHome", new TableInfo.Column("destinationHome", "INTEGER", false, 0));
                _columnsMoveResponse.put("sourceHome", new TableInfo.Column("sourceHome", "INTEGER", false, 0));
                _columnsMoveResponse.put("destinationDetail", new TableInfo.Column("destinationDetail", "TEXT", false, 0));
                _columnsMoveResponse.put("destinationStreet", new TableInfo.Column("destinationStreet", "TEXT", false, 0));
                _columnsMoveResponse.put("sourceDetail", new TableInfo.Column("sourceDetail", "TEXT", false, 0));
                _columnsMoveResponse.put("documentUrl", new TableInfo.Column("documentUrl", "TEXT", false, 0));
                _columnsMoveResponse.put("status", new TableInfo.Column("status", "TEXT", false, 0));
                _columnsMoveResponse.put("full_service_scheduler_url", new TableInfo.Column("full_service_scheduler_url", "TEXT", false, 0));
                _columnsMoveResponse.put("source", new TableInfo.Column("source", "TEXT", false, 0));
                _columnsMoveResponse.put("destination", new TableInfo.Column("destination", "TEXT", false, 0));
                _columnsMoveResponse.put("assigned_concierge", new TableInfo.Column("assigned_concierge", "TEXT", true, 0));
                _columnsMoveResponse.put("concierge_reference_field", new TableInfo.Column("concierge_reference_field", "TEXT", false, 0));
                _columnsMoveResponse.put("home_security_scheduler_url", new TableInfo.Column("home_security_scheduler_url", "TEXT", false, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysMoveResponse = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesMoveResponse = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoMoveResponse = new TableInfo("Move_Response", _columnsMoveResponse, _foreignKeysMoveResponse, _indicesMoveResponse);
                final TableInfo _existingMoveResponse = TableInfo.read(_db, "Move_Response");
                if (! _infoMoveResponse.equals(_existingMoveResponse)) {
                    throw new IllegalStateException("Migration didn't properly handle Move_Response(com.melnerex.zalvarix.model.MoveAddressResponse.MoveAddressResponse).\n"
                            + " Expected:\n" + _infoMoveResponse + "\n"
                            + " Found:\n" + _existingMoveResponse);
                }
                // ReminderModel expects ten columns, eight of them required. id comes last in the
                // map but still carries key position 1.
                final HashMap<String, TableInfo.Column> _columnsReminderModel = new HashMap<String, TableInfo.Column>(10);
                _columnsReminderModel.put("time", new TableInfo.Column("time", "TEXT", true, 0));
                _columnsReminderModel.put("outer_time", new TableInfo.Column("outer_time", "TEXT", false, 0));
                _columnsReminderModel.put("date", new TableInfo.Column("date", "TEXT", true, 0));
                _columnsReminderModel.put("service_type", new TableInfo.Column("service_type", "TEXT", true, 0));
                _columnsReminderModel.put("guide_url", new TableInfo.Column("guide_url", "TEXT", false, 0));
                _columnsReminderModel.put("description", new TableInfo.Column("description", "TEXT", true, 0));
                _columnsReminderModel.put("trigger_type", new TableInfo.Column("trigger_type", "TEXT", true, 0));
                _columnsReminderModel.put("name", new TableInfo.Column("name", "TEXT", true, 0));
                _columnsReminderModel.put("is_active", new TableInfo.Column("is_active", "INTEGER", true, 0));
                _columnsReminderModel.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysReminderModel = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesReminderModel = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoReminderModel = new TableInfo("ReminderModel", _columnsReminderModel, _foreignKeysReminderModel, _indicesReminderModel);
                final TableInfo _existingReminderModel = TableInfo.read(_db, "ReminderModel");
                // The last table checked. Returning from here without an exception accepts the
                // migrated file.
                if (! _infoReminderModel.equals(_existingReminderModel)) {
                    throw new IllegalStateException("Migration didn't properly handle ReminderModel(com.melnerex.zalvarix.model.reminder_new.NewReminderModel).\n"
                            + " Expected:\n" + _infoReminderModel + "\n"
                            + " Found:\n" + _existingReminderModel);
                }
            }
        }, "0afb175861ed7bf0071e0b32a0064f6b", "a618b9fbea7ef92500788c84596330fe");
        // Builds the framework open helper straight from the configuration's context and name.
        Context context = configuration.context;
        // The name is passed on as given. With the framework-backed factory a null name opens an
        // in-memory database instead of a file.
        String name = configuration.name;
        // The builder below needs a context, so a configuration without one is turned away here
        // with an explicit message.
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        // The configured factory decides which SQLite implementation is used. _openCallback is
        // what runs createAllTables(), the migration check and onOpen() on the connections it
        // opens.
        return configuration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(context)
                .name(name)
                .callback(_openCallback)
                .build());
    }

    /**
     * Double-checked lazy creation: an unlocked read first, then a locked read and create. The
     * object is a CheckUserDao but is returned as IsUserExistDao. Every getter below follows the
     * same pattern for its own field.
     */
    @Override
    public IsUserExistDao checkUserDao() {
        // Fast path with no lock. Because the field is volatile, a non-null read here always sees
        // a fully constructed DAO.
        if (_checkUserDao != null) {
            return _checkUserDao;
        } else {
            // Locks on the database object itself, the same monitor every getter here uses. First
            // calls to different getters may therefore wait on each other briefly, while later
            // calls never lock.
            synchronized(this) {
                // Checked again under the lock, because two threads can both pass the first check.
                // Only the first to enter creates the DAO, so every caller gets the same instance.
                if(_checkUserDao == null) {
                    // The DAO receives this database, so its queries and transactions run through
                    // this object's helper and invalidation tracker.
                    _checkUserDao = new CheckUserDao(this);
                }
                // Returned inside the lock, so this thread sees either the DAO it just created or
                // the one another thread stored first.
                return _checkUserDao;
            }
        }
    }

    /**
     * Returns the single RegistrationFormDaoImpl as a LocalStore, built on first call in the same
     * way as checkUserDao().
     */
    @Override
    public LocalStore registrationFormDao() {
        if (_registrationFormDao != null) {
            return _registrationFormDao;
        } else {
            synchronized(this) {
                if(_registrationFormDao == null) {
                    _registrationFormDao = new RegistrationFormDaoImpl(this);
                }
                return _registrationFormDao;
            }
        }
    }

    /**
     * Returns the single CategoryDaoImpl, built on first call and shared by every later caller.
     */
    @Override
    public CategoryDao categoryListDao() {
        if (_categoryDao != null) {
            return _categoryDao;
        } else {
            synchronized(this) {
                if(_categoryDao == null) {
                    _categoryDao = new CategoryDaoImpl(this);
                }
                return _categoryDao;
            }
        }
    }

    /**
     * Returns the single VendorListDaoImpl, built on first call under the shared lock.
     */
    @Override
    public VendorListDao vendorListDao() {
        if (_vendorListDao != null) {
            return _vendorListDao;
        } else {
            synchronized(this) {
                if(_vendorListDao == null) {
                    _vendorListDao = new VendorListDaoImpl(this);
                }
                return _vendorListDao;
            }
        }
    }

    /**
     * Returns the single DravoLorDaoImpl, built on first call under the shared lock.
     */
    @Override
    public DravoLorDao dravoLorDao() {
        if (_dravoLorDao != null) {
            return _dravoLorDao;
        } else {
            synchronized(this) {
                if(_dravoLorDao == null) {
                    _dravoLorDao = new DravoLorDaoImpl(this);
                }
                return _dravoLorDao;
            }
        }
    }

    /**
     * Returns the single LocationDao, typed as AddressRepositoryProvider, built on first call.
     */
    @Override
    public AddressRepositoryProvider locationDao() {
        if (_locationDao != null) {
            return _locationDao;
        } else {
            synchronized(this) {
                if(_locationDao == null) {
                    _locationDao = new LocationDao(this);
                }
                return _locationDao;
            }
        }
    }

    /**
     * Returns the single VendorDaoImpl, typed as LocalDataSource, built on first call.
     */
    @Override
    public LocalDataSource moveVendorListDao() {
        if (_moveVendorListDao != null) {
            return _moveVendorListDao;
        } else {
            synchronized(this) {
                if(_moveVendorListDao == null) {
                    _moveVendorListDao = new VendorDaoImpl(this);
                }
                return _moveVendorListDao;
            }
        }
    }

    /**
     * Returns the single NotificationDaoImpl, built on first call under the shared lock.
     */
    @Override
    public NotificationDao notificationDao() {
        if (_notificationDao != null) {
            return _notificationDao;
        } else {
            synchronized(this) {
                if(_notificationDao == null) {
                    _notificationDao = new NotificationDaoImpl(this);
                }
                return _notificationDao;
            }
        }
    }

    /**
     * Returns the single BroadcastActivityDaoImpl, built on first call under the shared lock.
     */
    @Override
    public BroadcastActivityDao broadcastActivityDao() {
        if (_broadcastActivityDao != null) {
            return _broadcastActivityDao;
        } else {
            synchronized(this) {
                if(_broadcastActivityDao == null) {
                    _broadcastActivityDao = new BroadcastActivityDaoImpl(this);
                }
                return _broadcastActivityDao;
            }
        }
    }

    /**
     * Returns the single CurrentProjectDaoImpl, cached in _currentProjectDao and built on first
     * call.
     */
    @Override
    public CurrentProjectDao documentDao() {
        if (_currentProjectDao != null) {
            return _currentProjectDao;
        } else {
            synchronized(this) {
                if(_currentProjectDao == null) {
                    _currentProjectDao = new CurrentProjectDaoImpl(this);
                }
                return _currentProjectDao;
            }
        }
    }

    /**
     * Returns the single VendorTypeDaoImpl, built on first call under the shared lock.
     */
    @Override
    public VendorTypeDao vendorType() {
        if (_vendorTypeDao != null) {
            return _vendorTypeDao;
        } else {
            synchronized(this) {
                if(_vendorTypeDao == null) {
                    _vendorTypeDao = new VendorTypeDaoImpl(this);
                }
                return _vendorTypeDao;
            }
        }
    }

    /**
     * Returns the single FranchiseListDaoImpl, built on first call under the shared lock.
     */
    @Override
    public FranchiseListDao franchiseList() {
        if (_franchiseListDao != null) {
            return _franchiseListDao;
        } else {
            synchronized(this) {
                if(_franchiseListDao == null) {
                    _franchiseListDao = new FranchiseListDaoImpl(this);
                }
                return _franchiseListDao;
            }
        }
    }

    /**
     * Returns the single ClearSelectedBrandDaoImpl, typed as AddressDao, built on first call.
     */
    @Override
    public AddressDao clearSelectedBrand() {
        if (_clearSelectedBrandDao != null) {
            return _clearSelectedBrandDao;
        } else {
            synchronized(this) {
                if(_clearSelectedBrandDao == null) {
                    _clearSelectedBrandDao = new ClearSelectedBrandDaoImpl(this);
                }
                return _clearSelectedBrandDao;
            }
        }
    }

    /**
     * Returns the single VendorCategoryDaoImpl, typed as ConciergeDao, built on first call.
     */
    @Override
    public ConciergeDao vendorCategoryDao() {
        if (_vendorCategoryDao != null) {
            return _vendorCategoryDao;
        } else {
            synchronized(this) {
                if(_vendorCategoryDao == null) {
                    _vendorCategoryDao = new VendorCategoryDaoImpl(this);
                }
                return _vendorCategoryDao;
            }
        }
    }

    /**
     * Returns the single DocumentCategoryDaoImpl, cached in _documentCategoryDao and built on
     * first call.
     */
    @Override
    public DocumentCategoryDao reminderDao() {
        if (_documentCategoryDao != null) {
            return _documentCategoryDao;
        } else {
            synchronized(this) {
                if(_documentCategoryDao == null) {
                    _documentCategoryDao = new DocumentCategoryDaoImpl(this);
                }
                return _documentCategoryDao;
            }
        }
    }

    /**
     * Returns the single RecentDocumentDaoImpl, cached in _recentDocumentDao and built on first
     * call.
     */
    @Override
    public RecentDocumentDao deviceDao() {
        if (_recentDocumentDao != null) {
            return _recentDocumentDao;
        } else {
            synchronized(this) {
                if(_recentDocumentDao == null) {
                    _recentDocumentDao = new RecentDocumentDaoImpl(this);
                }
                return _recentDocumentDao;
            }
        }
    }

    /**
     * Returns the single MoveResponseDao, typed as MoveAddressResponseDao, built on first call.
     */
    @Override
    public MoveAddressResponseDao moveResponseDao() {
        if (_moveResponseDao != null) {
            return _moveResponseDao;
        } else {
            synchronized(this) {
                if(_moveResponseDao == null) {
                    _moveResponseDao = new MoveResponseDao(this);
                }
                return _moveResponseDao;
            }
        }
    }

    /**
     * Returns the single ReminderDaoImpl, cached in _reminderDao and built on first call. It is
     * the last of the eighteen getters, each of which matches one field above.
     */
    @Override
    public ReminderDao moveDao() {
        if (_reminderDao != null) {
            return _reminderDao;
        } else {
            synchronized(this) {
                if(_reminderDao == null) {
                    _reminderDao = new ReminderDaoImpl(this);
                }
                return _reminderDao;
            }
        }
    }
}
