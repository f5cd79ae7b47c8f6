package com.melnerex.zalvarix.app_database;

import android.content.Context;

import app.data.dao.BroadcastActivityDao;
import app.data.local.db.dao.BroadcastActivityDao_Impl;
import app.data.dao.CategoryDao;
import app.data.local.db.dao.CategoryDao_Impl;
import app.data.dao.CheckUserDao;
import app.data.local.db.dao.CheckUserDao_Impl;
import app.data.local.db.dao.ClearSelectedBrandDao;
import app.data.local.db.dao.ClearSelectedBrandDao_Impl;
import app.data.dao.CurrentProjectDao;
import app.data.local.db.dao.CurrentProjectDao_Impl;
import app.data.dao.DocumentCategoryDao;
import app.data.local.db.dao.DocumentCategoryDao_Impl;
import app.data.dao.FranchiseListDao;
import app.data.local.db.dao.FranchiseListDao_Impl;
import app.data.dao.LocationDao;
import app.data.local.db.dao.LocationDao_Impl;
import app.data.dao.MoveResponseDao;
import app.data.local.db.dao.MoveResponseDao_Impl;
import app.data.local.db.dao.MoveVendorListDao;
import app.data.local.db.dao.MoveVendorListDao_Impl;
import app.data.dao.NotificationDao;
import app.data.local.db.dao.NotificationDao_Impl;
import app.data.dao.DravoLorDao;
import app.data.local.db.dao.DravoLorDao_Impl;
import app.data.local.db.dao.RecentDocumentDao;
import app.data.local.db.dao.RecentDocumentDao_Impl;
import app.data.local.db.dao.RegistrationFormDao;
import app.data.local.db.dao.RegistrationFormDao_Impl;
import app.data.local.db.dao.ReminderDao;
import app.data.local.db.dao.ReminderDao_Impl;
import app.data.local.db.dao.VendorCategoryDao;
import app.data.local.db.dao.VendorCategoryDao_Impl;
import app.data.dao.VendorListDao;
import app.data.local.db.dao.VendorListDao_Impl;
import app.data.dao.VendorTypeDao;
import app.data.local.db.dao.VendorTypeDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Objects;

/**
 * One DAO per table, each built lazily on first use. The table names in c() and the CREATE
 * statements in d() must describe the same eighteen tables.
 */
public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Every DAO field is volatile so the unlocked null check in its getter sees a fully built
     * instance published by another thread.
     */
    public volatile CheckUserDao _checkUserDao;

    public volatile RegistrationFormDao _registrationFormDao;

    public volatile CategoryDao _categoryDao;

    public volatile VendorListDao _vendorListDao;

    public volatile DravoLorDao _dravoLorDao;

    public volatile LocationDao _locationDao;

    public volatile MoveVendorListDao _moveVendorListDao;

    public volatile NotificationDao _notificationDao;

    public volatile BroadcastActivityDao _broadcastActivityDao;

    public volatile CurrentProjectDao _currentProjectDao;

    public volatile VendorTypeDao _vendorTypeDao;

    public volatile FranchiseListDao _franchiseListDao;

    public volatile ClearSelectedBrandDao _clearSelectedBrandDao;

    public volatile VendorCategoryDao _vendorCategoryDao;

    public volatile DocumentCategoryDao _documentCategoryDao;

    public volatile RecentDocumentDao _recentDocumentDao;

    public volatile MoveResponseDao _moveResponseDao;

    public volatile ReminderDao _reminderDao;

    @Override
    public b1.v.c c() {
        // These eighteen names must match the tables created in d(). Renaming or adding a table
        // means changing both places.
        return new b1.v.c(this, "CheckUserExistanceResponse","InsertRegistrationFormResposne","CategoryList","VendorList","DravoLor","Location","MoveVendorList","Notification","Broadcast_Activiy","current_projects","Vendor_Type","Franchise_List","C21_SelectedBrand","VendorCategoryList","Document_Category","Recent_Document","Move_Response","ReminderModel");
    }

    @Override
    public b1.x.a.c d(b1.v.a configuration) {
        // Table creation and the schema check below are built from the same column lists. A column
        // added in one place and not the other makes b() throw.
        final b1.v.e _openCallback = new b1.v.e(configuration, new b1.v.e.a(4) {
            // Creates every table and stores the schema identity hash.
            @Override
            public void a(b1.x.a.b _db) {
                b1.x.a.f.a _frameworkDb = (b1.x.a.f.a) _db;
                // The primary key columns here are TEXT NOT NULL, so a row without a user_id
                // cannot be stored.
                _frameworkDb.f.execSQL("CREATE TABLE IF NOT EXISTS `CheckUserExistanceResponse` (`user_id` TEXT NOT NULL, `message` TEXT NOT NULL, `realtor_slug` TEXT NOT NULL, `user_type` TEXT NOT NULL, `brokerage_slug` TEXT, `first_name` TEXT, `last_name` TEXT, PRIMARY KEY(`user_id`))");
                _frameworkDb.f.execSQL("CREATE TABLE IF NOT EXISTS `InsertRegistrationFormResposne` (`id` TEXT NOT NULL, `first_name` TEXT, `hash_code` TEXT, `last_name` TEXT, `phone` TEXT, `client_type` TEXT, `site_name` TEXT, `email_verified` TEXT, `phone_verified` TEXT, `token` TEXT, `email` TEXT, `communication_preference` TEXT, PRIMARY KEY(`id`))");
                _frameworkDb.f.execSQL("CREATE TABLE IF NOT EXISTS `CategoryList` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `slug` TEXT NOT NULL, `is_app_preferred` INTEGER NOT NULL, `image` TEXT, `vendors` TEXT, `category` TEXT, PRIMARY KEY(`id`))");
                _frameworkDb.f.execSQL("CREATE TABLE IF NOT EXISTS `VendorList` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `email` TEXT, `phone_no` TEXT, `website` TEXT, `logo` TEXT, `ordering` TEXT, `address` TEXT, `yelp_num_reviews` TEXT, `yelp_rating` TEXT, `google_rating` TEXT, `accredited` TEXT, `licenced` TEXT, `insured` TEXT, `reward` TEXT, `bbb_rating` TEXT, `year_in_business` TEXT, `is_zalvarix_preferred` INTEGER, `representation` TEXT, `categoryId` TEXT, `isSelected` INTEGER NOT NULL, `type` TEXT, `invited_by` TEXT, `type_name` TEXT, `service_provider_id` TEXT, `counties` TEXT, `contact_person` TEXT, PRIMARY KEY(`id`))");
                _frameworkDb.f.execSQL("CREATE TABLE IF NOT EXISTS `DravoLor` (`id` TEXT NOT NULL, `created` TEXT, `modified` TEXT, `name` TEXT, `slug` TEXT, `hash` TEXT, `phone` TEXT, `primary_color` TEXT, `secondary_color` TEXT, `primary_font` TEXT, `secondary_font` TEXT, `office_name` TEXT, `primary_font_color` TEXT, `secondary_font_color` TEXT, `custom_primary_font` TEXT, `user` TEXT, `custom_secondary_font` TEXT, `custom_font_link` TEXT, `logo` TEXT, `logo_thumbnail` TEXT, `contact_name` TEXT, `contact_logo` TEXT, `type` TEXT, `website_url` TEXT, `installation_url` TEXT, `is_iframe` TEXT, `embed_url` TEXT, `embed_active` TEXT, `deactivated_on` TEXT, `site_created` TEXT, `theme` TEXT, `is_brokerage` TEXT, `allow_add_vendor` INTEGER, `allow_add_vendor_brokerage_level` TEXT, `address` TEXT, `user_flow_url` TEXT, `migrated_from_old_platform` TEXT, `restrict_push_to_closeio` TEXT, `ab_choice` TEXT, `secondary_realtor_email` TEXT, `realtor_email` TEXT, `brokerage_link` TEXT, `api_user` TEXT, `first_name` TEXT, `site_name` TEXT, `last_name` TEXT, PRIMARY KEY(`id`))");
                // The only column is also the key, so the table can never hold the same location
                // string twice.
                _frameworkDb.f.execSQL("CREATE TABLE IF NOT EXISTS `Location` (`location` TEXT NOT NULL, PRIMARY KEY(`location`))");
                _frameworkDb.f.execSQL("CREATE TABLE IF NOT EXISTS `MoveVendorList` (`vendor_id` TEXT NOT NULL, `vendor_name` TEXT NOT NULL, `category` TEXT, `email` TEXT, `website` TEXT, `date` TEXT, `description` TEXT, `address` TEXT, `phone` TEXT, `category_id` TEXT NOT NULL, `created` TEXT, `appointment_slots` TEXT, `vendor` TEXT, PRIMARY KEY(`vendor_id`))");
                // Here id is an INTEGER PRIMARY KEY without NOT NULL. SQLite makes such a column
                // an alias of the rowid, so a null id gets a generated value instead of being
                // stored as null.
                _frameworkDb.f.execSQL("CREATE TABLE IF NOT EXISTS `Notification` (`isActive` INTEGER, `isExpired` INTEGER, `isReplyOrComment` INTEGER, `replyId` INTEGER, `commentId` INTEGER, `post` TEXT, `apiUrl` TEXT, `created` TEXT, `id` INTEGER, `body` TEXT, `createdBy` TEXT, `notifyTo` TEXT, `type` TEXT, `user` INTEGER, `createdAt` INTEGER, `comments_count` TEXT, `date` TEXT, PRIMARY KEY(`id`))");
                // The id key follows the same rowid rule as in Notification.
                _frameworkDb.f.execSQL("CREATE TABLE IF NOT EXISTS `Broadcast_Activiy` (`customManualEmails` TEXT, `comments` TEXT, `userType` TEXT, `created` TEXT, `id` INTEGER, `title` TEXT, `body` TEXT, `image1` TEXT, `image2` TEXT, PRIMARY KEY(`id`))");
                // The key is the `created` text, so two projects with the same created value
                // cannot both be stored.
                _frameworkDb.f.execSQL("CREATE TABLE IF NOT EXISTS `current_projects` (`categoryId` TEXT, `address` TEXT, `created` TEXT NOT NULL, `appointmentDate` TEXT, `vendorCount` INTEGER, `category` TEXT, `isExpanded` INTEGER NOT NULL, PRIMARY KEY(`created`))");
                _frameworkDb.f.execSQL("CREATE TABLE IF NOT EXISTS `Vendor_Type` (`id` TEXT NOT NULL, `name` TEXT, `slug` TEXT, `image` TEXT, `ordering` TEXT, PRIMARY KEY(`id`))");
                _frameworkDb.f.execSQL("CREATE TABLE IF NOT EXISTS `Franchise_List` (`id` INTEGER NOT NULL, `name` TEXT, `slug` TEXT, `hash` TEXT, `is_brokerage` INTEGER, `logo` TEXT, PRIMARY KEY(`id`))");
                // Every column is NOT NULL, so a brand row missing any path or name is rejected.
                _frameworkDb.f.execSQL("CREATE TABLE IF NOT EXISTS `C21_SelectedBrand` (`id` INTEGER NOT NULL, `franchise_name` TEXT NOT NULL, `franchise_slug` TEXT NOT NULL, `franchise_logo` TEXT NOT NULL, `profile_path` TEXT NOT NULL, `header_path` TEXT NOT NULL, PRIMARY KEY(`id`))");
                _frameworkDb.f.execSQL("CREATE TABLE IF NOT EXISTS `VendorCategoryList` (`id` TEXT NOT NULL, `str` TEXT, PRIMARY KEY(`id`))");
                _frameworkDb.f.execSQL("CREATE TABLE IF NOT EXISTS `Document_Category` (`id` INTEGER NOT NULL, `name` TEXT, PRIMARY KEY(`id`))");
                _frameworkDb.f.execSQL("CREATE TABLE IF NOT EXISTS `Recent_Document` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `document` TEXT NOT NULL, `description` TEXT NOT NULL, `move_id` TEXT NOT NULL, `folders_id` TEXT, `created_date` TEXT NOT NULL, `folders` TEXT, PRIMARY KEY(`id`))");
                // The id key follows the rowid rule. assigned_concierge is the one required column
                // besides the key.
                _frameworkDb.f.execSQL("CREATE TABLE IF NOT EXISTS `Move_Response` (`id` INTEGER, `moveSize` TEXT, `sourceFullAddress` TEXT, `movingDate` TEXT, `sourceStreet` TEXT, `destinationFullAddress` TEXT, `hashCode` TEXT, `utilityMissing` INTEGER, `destinationHome` INTEGER, `sourceHome` INTEGER, `destinationDetail` TEXT, `destinationStreet` TEXT, `sourceDetail` TEXT, `documentUrl` TEXT, `status` TEXT, `full_service_scheduler_url` TEXT, `source` TEXT, `destination` TEXT, `assigned_concierge` TEXT NOT NULL, `concierge_reference_field` TEXT, `home_security_scheduler_url` TEXT, PRIMARY KEY(`id`))");
                // id is the last column but still the primary key, and it is declared NOT NULL.
                _frameworkDb.f.execSQL("CREATE TABLE IF NOT EXISTS `ReminderModel` (`time` TEXT NOT NULL, `outer_time` TEXT, `date` TEXT NOT NULL, `service_type` TEXT NOT NULL, `guide_url` TEXT, `description` TEXT NOT NULL, `trigger_type` TEXT NOT NULL, `name` TEXT NOT NULL, `is_active` INTEGER NOT NULL, `id` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // The master table keeps a single row with id 42. INSERT OR REPLACE overwrites
                // that row instead of adding a second one.
                _frameworkDb.f.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // This hash must stay identical to the first string passed after the callback.
                // Changing one without the other makes the stored schema look foreign.
                _frameworkDb.f.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"0afb175861ed7bf0071e0b32a0064f6b\")");
            }

            // Checks every table against its expected schema and fails when a migration left it different.
            @Override
            public void b(b1.x.a.b _db) {
                // The map capacity equals the column count, 7 here. Each entry's NOT NULL flag
                // mirrors the CREATE statement, and a primary key column is marked 1 instead of 0.
                final HashMap<String, b1.v.i.a.a_2> _columnsCheckUserExistanceResponse = new HashMap<String, b1.v.i.a.a_2>(7);
                _columnsCheckUserExistanceResponse.put("user_id", new b1.v.i.a.a_2("user_id", "TEXT", true, 1));
                _columnsCheckUserExistanceResponse.put("message", new b1.v.i.a.a_2("message", "TEXT", true, 0));
                _columnsCheckUserExistanceResponse.put("realtor_slug", new b1.v.i.a.a_2("realtor_slug", "TEXT", true, 0));
                _columnsCheckUserExistanceResponse.put("user_type", new b1.v.i.a.a_2("user_type", "TEXT", true, 0));
                _columnsCheckUserExistanceResponse.put("brokerage_slug", new b1.v.i.a.a_2("brokerage_slug", "TEXT", false, 0));
                _columnsCheckUserExistanceResponse.put("first_name", new b1.v.i.a.a_2("first_name", "TEXT", false, 0));
                _columnsCheckUserExistanceResponse.put("last_name", new b1.v.i.a.a_2("last_name", "TEXT", false, 0));
                // These sets are empty because no table declares foreign keys or indices. A CREATE
                // that adds one must also add it here, or the comparison fails.
                final HashSet<b1.v.i.a.b> _foreignKeysCheckUserExistanceResponse = new HashSet<b1.v.i.a.b>(0);
                final HashSet<b1.v.i.a.d> _indicesCheckUserExistanceResponse = new HashSet<b1.v.i.a.d>(0);
                final b1.v.i.a _infoCheckUserExistanceResponse = new b1.v.i.a("CheckUserExistanceResponse", _columnsCheckUserExistanceResponse, _foreignKeysCheckUserExistanceResponse, _indicesCheckUserExistanceResponse);
                final b1.v.i.a _existingCheckUserExistanceResponse = b1.v.i.a.a(_db, "CheckUserExistanceResponse");
                // Any difference in columns, types, nullability or key position between the
                // expected and the on-disk table stops the open. The message shows both versions.
                if (! _infoCheckUserExistanceResponse.equals(_existingCheckUserExistanceResponse)) {
                    throw new IllegalStateException("Migration didn't properly handle CheckUserExistanceResponse(com.melnerex.zalvarix.model.CheckUserExistanceResponse).\n"
                            + " Expected:\n" + _infoCheckUserExistanceResponse + "\n"
                            + " Found:\n" + _existingCheckUserExistanceResponse);
                }
                final HashMap<String, b1.v.i.a.a_2> _columnsInsertRegistrationFormResposne = new HashMap<String, b1.v.i.a.a_2>(12);
                _columnsInsertRegistrationFormResposne.put("id", new b1.v.i.a.a_2("id", "TEXT", true, 1));
                _columnsInsertRegistrationFormResposne.put("first_name", new b1.v.i.a.a_2("first_name", "TEXT", false, 0));
                _columnsInsertRegistrationFormResposne.put("hash_code", new b1.v.i.a.a_2("hash_code", "TEXT", false, 0));
                _columnsInsertRegistrationFormResposne.put("last_name", new b1.v.i.a.a_2("last_name", "TEXT", false, 0));
                _columnsInsertRegistrationFormResposne.put("phone", new b1.v.i.a.a_2("phone", "TEXT", false, 0));
                _columnsInsertRegistrationFormResposne.put("client_type", new b1.v.i.a.a_2("client_type", "TEXT", false, 0));
                _columnsInsertRegistrationFormResposne.put("site_name", new b1.v.i.a.a_2("site_name", "TEXT", false, 0));
                _columnsInsertRegistrationFormResposne.put("email_verified", new b1.v.i.a.a_2("email_verified", "TEXT", false, 0));
                _columnsInsertRegistrationFormResposne.put("phone_verified", new b1.v.i.a.a_2("phone_verified", "TEXT", false, 0));
                _columnsInsertRegistrationFormResposne.put("token", new b1.v.i.a.a_2("token", "TEXT", false, 0));
                _columnsInsertRegistrationFormResposne.put("email", new b1.v.i.a.a_2("email", "TEXT", false, 0));
                _columnsInsertRegistrationFormResposne.put("communication_preference", new b1.v.i.a.a_2("communication_preference", "TEXT", false, 0));
                final HashSet<b1.v.i.a.b> _foreignKeysInsertRegistrationFormResposne = new HashSet<b1.v.i.a.b>(0);
                final HashSet<b1.v.i.a.d> _indicesInsertRegistrationFormResposne = new HashSet<b1.v.i.a.d>(0);
                final b1.v.i.a _infoInsertRegistrationFormResposne = new b1.v.i.a("InsertRegistrationFormResposne", _columnsInsertRegistrationFormResposne, _foreignKeysInsertRegistrationFormResposne, _indicesInsertRegistrationFormResposne);
                final b1.v.i.a _existingInsertRegistrationFormResposne = b1.v.i.a.a(_db, "InsertRegistrationFormResposne");
                if (! _infoInsertRegistrationFormResposne.equals(_existingInsertRegistrationFormResposne)) {
                    throw new IllegalStateException("Migration didn't properly handle InsertRegistrationFormResposne(com.melnerex.zalvarix.model.registrationForm.InsertRegistrationFormResponse).\n"
                            + " Expected:\n" + _infoInsertRegistrationFormResposne + "\n"
                            + " Found:\n" + _existingInsertRegistrationFormResposne);
                }
                final HashMap<String, b1.v.i.a.a_2> _columnsCategoryList = new HashMap<String, b1.v.i.a.a_2>(7);
                _columnsCategoryList.put("id", new b1.v.i.a.a_2("id", "TEXT", true, 1));
                _columnsCategoryList.put("name", new b1.v.i.a.a_2("name", "TEXT", true, 0));
                _columnsCategoryList.put("slug", new b1.v.i.a.a_2("slug", "TEXT", true, 0));
                _columnsCategoryList.put("is_app_preferred", new b1.v.i.a.a_2("is_app_preferred", "INTEGER", true, 0));
                _columnsCategoryList.put("image", new b1.v.i.a.a_2("image", "TEXT", false, 0));
                _columnsCategoryList.put("vendors", new b1.v.i.a.a_2("vendors", "TEXT", false, 0));
                _columnsCategoryList.put("category", new b1.v.i.a.a_2("category", "TEXT", false, 0));
                final HashSet<b1.v.i.a.b> _foreignKeysCategoryList = new HashSet<b1.v.i.a.b>(0);
                final HashSet<b1.v.i.a.d> _indicesCategoryList = new HashSet<b1.v.i.a.d>(0);
                final b1.v.i.a _infoCategoryList = new b1.v.i.a("CategoryList", _columnsCategoryList, _foreignKeysCategoryList, _indicesCategoryList);
                final b1.v.i.a _existingCategoryList = b1.v.i.a.a(_db, "CategoryList");
                if (! _infoCategoryList.equals(_existingCategoryList)) {
                    throw new IllegalStateException("Migration didn't properly handle CategoryList(com.melnerex.zalvarix.model.home.CategoryList).\n"
                            + " Expected:\n" + _infoCategoryList + "\n"
                            + " Found:\n" + _existingCategoryList);
                }
                final HashMap<String, b1.v.i.a.a_2> _columnsVendorList = new HashMap<String, b1.v.i.a.a_2>(27);
                _columnsVendorList.put("id", new b1.v.i.a.a_2("id", "TEXT", true, 1));
                _columnsVendorList.put("name", new b1.v.i.a.a_2("name", "TEXT", true, 0));
                _columnsVendorList.put("email", new b1.v.i.a.a_2("email", "TEXT", false, 0));
                _columnsVendorList.put("phone_no", new b1.v.i.a.a_2("phone_no", "TEXT", false, 0));
                _columnsVendorList.put("website", new b1.v.i.a.a_2("website", "TEXT", false, 0));
                _columnsVendorList.put("logo", new b1.v.i.a.a_2("logo", "TEXT", false, 0));
                _columnsVendorList.put("ordering", new b1.v.i.a.a_2("ordering", "TEXT", false, 0));
                _columnsVendorList.put("address", new b1.v.i.a.a_2("address", "TEXT", false, 0));
                _columnsVendorList.put("yelp_num_reviews", new b1.v.i.a.a_2("yelp_num_reviews", "TEXT", false, 0));
                _columnsVendorList.put("yelp_rating", new b1.v.i.a.a_2("yelp_rating", "TEXT", false, 0));
                _columnsVendorList.put("google_rating", new b1.v.i.a.a_2("google_rating", "TEXT", false, 0));
                _columnsVendorList.put("accredited", new b1.v.i.a.a_2("accredited", "TEXT", false, 0));
                _columnsVendorList.put("licenced", new b1.v.i.a.a_2("licenced", "TEXT", false, 0));
                _columnsVendorList.put("insured", new b1.v.i.a.a_2("insured", "TEXT", false, 0));
                _columnsVendorList.put("reward", new b1.v.i.a.a_2("reward", "TEXT", false, 0));
                _columnsVendorList.put("bbb_rating", new b1.v.i.a.a_2("bbb_rating", "TEXT", false, 0));
                _columnsVendorList.put("year_in_business", new b1.v.i.a.a_2("year_in_business", "TEXT", false, 0));
                _columnsVendorList.put("is_zalvarix_preferred", new b1.v.i.a.a_2("is_zalvarix_preferred", "INTEGER", false, 0));
                _columnsVendorList.put("representation", new b1.v.i.a.a_2("representation", "TEXT", false, 0));
                _columnsVendorList.put("categoryId", new b1.v.i.a.a_2("categoryId", "TEXT", false, 0));
                _columnsVendorList.put("isSelected", new b1.v.i.a.a_2("isSelected", "INTEGER", true, 0));
                _columnsVendorList.put("type", new b1.v.i.a.a_2("type", "TEXT", false, 0));
                _columnsVendorList.put("invited_by", new b1.v.i.a.a_2("invited_by", "TEXT", false, 0));
                _columnsVendorList.put("type_name", new b1.v.i.a.a_2("type_name", "TEXT", false, 0));
                _columnsVendorList.put("service_provider_id", new b1.v.i.a.a_2("service_provider_id", "TEXT", false, 0));
                _columnsVendorList.put("counties", new b1.v.i.a.a_2("counties", "TEXT", false, 0));
                _columnsVendorList.put("contact_person", new b1.v.i.a.a_2("contact_person", "TEXT", false, 0));
                final HashSet<b1.v.i.a.b> _foreignKeysVendorList = new HashSet<b1.v.i.a.b>(0);
                final HashSet<b1.v.i.a.d> _indicesVendorList = new HashSet<b1.v.i.a.d>(0);
                final b1.v.i.a _infoVendorList = new b1.v.i.a("VendorList", _columnsVendorList, _foreignKeysVendorList, _indicesVendorList);
                final b1.v.i.a _existingVendorList = b1.v.i.a.a(_db, "VendorList");
                if (! _infoVendorList.equals(_existingVendorList)) {
                    throw new IllegalStateException("Migration didn't properly handle VendorList(com.melnerex.zalvarix.model.home.VendorList).\n"
                            + " Expected:\n" + _infoVendorList + "\n"
                            + " Found:\n" + _existingVendorList);
                }
                final HashMap<String, b1.v.i.a.a_2> _columnsDravoLor = new HashMap<String, b1.v.i.a.a_2>(46);
                _columnsDravoLor.put("id", new b1.v.i.a.a_2("id", "TEXT", true, 1));
                _columnsDravoLor.put("created", new b1.v.i.a.a_2("created", "TEXT", false, 0));
                _columnsDravoLor.put("modified", new b1.v.i.a.a_2("modified", "TEXT", false, 0));
                _columnsDravoLor.put("name", new b1.v.i.a.a_2("name", "TEXT", false, 0));
                _columnsDravoLor.put("slug", new b1.v.i.a.a_2("slug", "TEXT", false, 0));
                _columnsDravoLor.put("hash", new b1.v.i.a.a_2("hash", "TEXT", false, 0));
                _columnsDravoLor.put("phone", new b1.v.i.a.a_2("phone", "TEXT", false, 0));
                _columnsDravoLor.put("primary_color", new b1.v.i.a.a_2("primary_color", "TEXT", false, 0));
                _columnsDravoLor.put("secondary_color", new b1.v.i.a.a_2("secondary_color", "TEXT", false, 0));
                _columnsDravoLor.put("primary_font", new b1.v.i.a.a_2("primary_font", "TEXT", false, 0));
                _columnsDravoLor.put("secondary_font", new b1.v.i.a.a_2("secondary_font", "TEXT", false, 0));
                _columnsDravoLor.put("office_name", new b1.v.i.a.a_2("office_name", "TEXT", false, 0));
                _columnsDravoLor.put("primary_font_color", new b1.v.i.a.a_2("primary_font_color", "TEXT", false, 0));
                _columnsDravoLor.put("secondary_font_color", new b1.v.i.a.a_2("secondary_font_color", "TEXT", false, 0));
                _columnsDravoLor.put("custom_primary_font", new b1.v.i.a.a_2("custom_primary_font", "TEXT", false, 0));
                _columnsDravoLor.put("user", new b1.v.i.a.a_2("user", "TEXT", false, 0));
                _columnsDravoLor.put("custom_secondary_font", new b1.v.i.a.a_2("custom_secondary_font", "TEXT", false, 0));
                _columnsDravoLor.put("custom_font_link", new b1.v.i.a.a_2("custom_font_link", "TEXT", false, 0));
                _columnsDravoLor.put("logo", new b1.v.i.a.a_2("logo", "TEXT", false, 0));
                _columnsDravoLor.put("logo_thumbnail", new b1.v.i.a.a_2("logo_thumbnail", "TEXT", false, 0));
                _columnsDravoLor.put("contact_name", new b1.v.i.a.a_2("contact_name", "TEXT", false, 0));
                _columnsDravoLor.put("contact_logo", new b1.v.i.a.a_2("contact_logo", "TEXT", false, 0));
                _columnsDravoLor.put("type", new b1.v.i.a.a_2("type", "TEXT", false, 0));
                _columnsDravoLor.put("website_url", new b1.v.i.a.a_2("website_url", "TEXT", false, 0));
                _columnsDravoLor.put("installation_url", new b1.v.i.a.a_2("installation_url", "TEXT", false, 0));
                _columnsDravoLor.put("is_iframe", new b1.v.i.a.a_2("is_iframe", "TEXT", false, 0));
                _columnsDravoLor.put("embed_url", new b1.v.i.a.a_2("embed_url", "TEXT", false, 0));
                _columnsDravoLor.put("embed_active", new b1.v.i.a.a_2("embed_active", "TEXT", false, 0));
                _columnsDravoLor.put("deactivated_on", new b1.v.i.a.a_2("deactivated_on", "TEXT", false, 0));
                _columnsDravoLor.put("site_created", new b1.v.i.a.a_2("site_created", "TEXT", false, 0));
                _columnsDravoLor.put("theme", new b1.v.i.a.a_2("theme", "TEXT", false, 0));
                _columnsDravoLor.put("is_brokerage", new b1.v.i.a.a_2("is_brokerage", "TEXT", false, 0));
                _columnsDravoLor.put("allow_add_vendor", new b1.v.i.a.a_2("allow_add_vendor", "INTEGER", false, 0));
                _columnsDravoLor.put("allow_add_vendor_brokerage_level", new b1.v.i.a.a_2("allow_add_vendor_brokerage_level", "TEXT", false, 0));
                _columnsDravoLor.put("address", new b1.v.i.a.a_2("address", "TEXT", false, 0));
                _columnsDravoLor.put("user_flow_url", new b1.v.i.a.a_2("user_flow_url", "TEXT", false, 0));
                _columnsDravoLor.put("migrated_from_old_platform", new b1.v.i.a.a_2("migrated_from_old_platform", "TEXT", false, 0));
                _columnsDravoLor.put("restrict_push_to_closeio", new b1.v.i.a.a_2("restrict_push_to_closeio", "TEXT", false, 0));
                _columnsDravoLor.put("ab_choice", new b1.v.i.a.a_2("ab_choice", "TEXT", false, 0));
                _columnsDravoLor.put("secondary_realtor_email", new b1.v.i.a.a_2("secondary_realtor_email", "TEXT", false, 0));
                _columnsDravoLor.put("realtor_email", new b1.v.i.a.a_2("realtor_email", "TEXT", false, 0));
                _columnsDravoLor.put("brokerage_link", new b1.v.i.a.a_2("brokerage_link", "TEXT", false, 0));
                _columnsDravoLor.put("api_user", new b1.v.i.a.a_2("api_user", "TEXT", false, 0));
                _columnsDravoLor.put("first_name", new b1.v.i.a.a_2("first_name", "TEXT", false, 0));
                _columnsDravoLor.put("site_name", new b1.v.i.a.a_2("site_name", "TEXT", false, 0));
                _columnsDravoLor.put("last_name", new b1.v.i.a.a_2("last_name", "TEXT", false, 0));
                final HashSet<b1.v.i.a.b> _foreignKeysDravoLor = new HashSet<b1.v.i.a.b>(0);
                final HashSet<b1.v.i.a.d> _indicesDravoLor = new HashSet<b1.v.i.a.d>(0);
                final b1.v.i.a _infoDravoLor = new b1.v.i.a("DravoLor", _columnsDravoLor, _foreignKeysDravoLor, _indicesDravoLor);
                final b1.v.i.a _existingDravoLor = b1.v.i.a.a(_db, "DravoLor");
                if (! _infoDravoLor.equals(_existingDravoLor)) {
                    throw new IllegalStateException("Migration didn't properly handle DravoLor(com.melnerex.zalvarix.model.dravoLor.ProfileDetailsResponse).\n"
                            + " Expected:\n" + _infoDravoLor + "\n"
                            + " Found:\n" + _existingDravoLor);
                }
                final HashMap<String, b1.v.i.a.a_2> _columnsLocation = new HashMap<String, b1.v.i.a.a_2>(1);
                _columnsLocation.put("location", new b1.v.i.a.a_2("location", "TEXT", true, 1));
                final HashSet<b1.v.i.a.b> _foreignKeysLocation = new HashSet<b1.v.i.a.b>(0);
                final HashSet<b1.v.i.a.d> _indicesLocation = new HashSet<b1.v.i.a.d>(0);
                final b1.v.i.a _infoLocation = new b1.v.i.a("Location", _columnsLocation, _foreignKeysLocation, _indicesLocation);
                final b1.v.i.a _existingLocation = b1.v.i.a.a(_db, "Location");
                if (! _infoLocation.equals(_existingLocation)) {
                    throw new IllegalStateException("Migration didn't properly handle Location(com.melnerex.zalvarix.app_database.table.LocationTable).\n"
                            + " Expected:\n" + _infoLocation + "\n"
                            + " Found:\n" + _existingLocation);
                }
                final HashMap<String, b1.v.i.a.a_2> _columnsMoveVendorList = new HashMap<String, b1.v.i.a.a_2>(13);
                _columnsMoveVendorList.put("vendor_id", new b1.v.i.a.a_2("vendor_id", "TEXT", true, 1));
                _columnsMoveVendorList.put("vendor_name", new b1.v.i.a.a_2("vendor_name", "TEXT", true, 0));
                _columnsMoveVendorList.put("category", new b1.v.i.a.a_2("category", "TEXT", false, 0));
                _columnsMoveVendorList.put("email", new b1.v.i.a.a_2("email", "TEXT", false, 0));
                _columnsMoveVendorList.put("website", new b1.v.i.a.a_2("website", "TEXT", false, 0));
                _columnsMoveVendorList.put("date", new b1.v.i.a.a_2("date", "TEXT", false, 0));
                _columnsMoveVendorList.put("description", new b1.v.i.a.a_2("description", "TEXT", false, 0));
                _columnsMoveVendorList.put("address", new b1.v.i.a.a_2("address", "TEXT", false, 0));
                _columnsMoveVendorList.put("phone", new b1.v.i.a.a_2("phone", "TEXT", false, 0));
                _columnsMoveVendorList.put("category_id", new b1.v.i.a.a_2("category_id", "TEXT", true, 0));
                _columnsMoveVendorList.put("created", new b1.v.i.a.a_2("created", "TEXT", false, 0));
                _columnsMoveVendorList.put("appointment_slots", new b1.v.i.a.a_2("appointment_slots", "TEXT", false, 0));
                _columnsMoveVendorList.put("vendor", new b1.v.i.a.a_2("vendor", "TEXT", false, 0));
                final HashSet<b1.v.i.a.b> _foreignKeysMoveVendorList = new HashSet<b1.v.i.a.b>(0);
                final HashSet<b1.v.i.a.d> _indicesMoveVendorList = new HashSet<b1.v.i.a.d>(0);
                final b1.v.i.a _infoMoveVendorList = new b1.v.i.a("MoveVendorList", _columnsMoveVendorList, _foreignKeysMoveVendorList, _indicesMoveVendorList);
                final b1.v.i.a _existingMoveVendorList = b1.v.i.a.a(_db, "MoveVendorList");
                if (! _infoMoveVendorList.equals(_existingMoveVendorList)) {
                    throw new IllegalStateException("Migration didn't properly handle MoveVendorList(com.melnerex.zalvarix.model.home.MoveVendorsList).\n"
                            + " Expected:\n" + _infoMoveVendorList + "\n"
                            + " Found:\n" + _existingMoveVendorList);
                }
                final HashMap<String, b1.v.i.a.a_2> _columnsNotification = new HashMap<String, b1.v.i.a.a_2>(17);
                _columnsNotification.put("isActive", new b1.v.i.a.a_2("isActive", "INTEGER", false, 0));
                _columnsNotification.put("isExpired", new b1.v.i.a.a_2("isExpired", "INTEGER", false, 0));
                _columnsNotification.put("isReplyOrComment", new b1.v.i.a.a_2("isReplyOrComment", "INTEGER", false, 0));
                _columnsNotification.put("replyId", new b1.v.i.a.a_2("replyId", "INTEGER", false, 0));
                _columnsNotification.put("commentId", new b1.v.i.a.a_2("commentId", "INTEGER", false, 0));
                _columnsNotification.put("post", new b1.v.i.a.a_2("post", "TEXT", false, 0));
                _columnsNotification.put("apiUrl", new b1.v.i.a.a_2("apiUrl", "TEXT", false, 0));
                _columnsNotification.put("created", new b1.v.i.a.a_2("created", "TEXT", false, 0));
                // Marked nullable with key position 1, which matches the INTEGER PRIMARY KEY
                // declared without NOT NULL.
                _columnsNotification.put("id", new b1.v.i.a.a_2("id", "INTEGER", false, 1));
                _columnsNotification.put("body", new b1.v.i.a.a_2("body", "TEXT", false, 0));
                _columnsNotification.put("createdBy", new b1.v.i.a.a_2("createdBy", "TEXT", false, 0));
                _columnsNotification.put("notifyTo", new b1.v.i.a.a_2("notifyTo", "TEXT", false, 0));
                _columnsNotification.put("type", new b1.v.i.a.a_2("type", "TEXT", false, 0));
                _columnsNotification.put("user", new b1.v.i.a.a_2("user", "INTEGER", false, 0));
                _columnsNotification.put("createdAt", new b1.v.i.a.a_2("createdAt", "INTEGER", false, 0));
                _columnsNotification.put("comments_count", new b1.v.i.a.a_2("comments_count", "TEXT", false, 0));
                _columnsNotification.put("date", new b1.v.i.a.a_2("date", "TEXT", false, 0));
                final HashSet<b1.v.i.a.b> _foreignKeysNotification = new HashSet<b1.v.i.a.b>(0);
                final HashSet<b1.v.i.a.d> _indicesNotification = new HashSet<b1.v.i.a.d>(0);
                final b1.v.i.a _infoNotification = new b1.v.i.a("Notification", _columnsNotification, _foreignKeysNotification, _indicesNotification);
                final b1.v.i.a _existingNotification = b1.v.i.a.a(_db, "Notification");
                if (! _infoNotification.equals(_existingNotification)) {
                    throw new IllegalStateException("Migration didn't properly handle Notification(com.melnerex.zalvarix.model.notification.ResultsItem).\n"
                            + " Expected:\n" + _infoNotification + "\n"
                            + " Found:\n" + _existingNotification);
                }
                final HashMap<String, b1.v.i.a.a_2> _columnsBroadcastActiviy = new HashMap<String, b1.v.i.a.a_2>(9);
                _columnsBroadcastActiviy.put("customManualEmails", new b1.v.i.a.a_2("customManualEmails", "TEXT", false, 0));
                _columnsBroadcastActiviy.put("comments", new b1.v.i.a.a_2("comments", "TEXT", false, 0));
                _columnsBroadcastActiviy.put("userType", new b1.v.i.a.a_2("userType", "TEXT", false, 0));
                _columnsBroadcastActiviy.put("created", new b1.v.i.a.a_2("created", "TEXT", false, 0));
                _columnsBroadcastActiviy.put("id", new b1.v.i.a.a_2("id", "INTEGER", false, 1));
                _columnsBroadcastActiviy.put("title", new b1.v.i.a.a_2("title", "TEXT", false, 0));
                _columnsBroadcastActiviy.put("body", new b1.v.i.a.a_2("body", "TEXT", false, 0));
                _columnsBroadcastActiviy.put("image1", new b1.v.i.a.a_2("image1", "TEXT", false, 0));
                _columnsBroadcastActiviy.put("image2", new b1.v.i.a.a_2("image2", "TEXT", false, 0));
                final HashSet<b1.v.i.a.b> _foreignKeysBroadcastActiviy = new HashSet<b1.v.i.a.b>(0);
                final HashSet<b1.v.i.a.d> _indicesBroadcastActiviy = new HashSet<b1.v.i.a.d>(0);
                final b1.v.i.a _infoBroadcastActiviy = new b1.v.i.a("Broadcast_Activiy", _columnsBroadcastActiviy, _foreignKeysBroadcastActiviy, _indicesBroadcastActiviy);
                final b1.v.i.a _existingBroadcastActiviy = b1.v.i.a.a(_db, "Broadcast_Activiy");
                if (! _infoBroadcastActiviy.equals(_existingBroadcastActiviy)) {
                    throw new IllegalStateException("Migration didn't properly handle Broadcast_Activiy(com.melnerex.zalvarix.model.get_broadcasts.ResultsItem).\n"
                            + " Expected:\n" + _infoBroadcastActiviy + "\n"
                            + " Found:\n" + _existingBroadcastActiviy);
                }
                final HashMap<String, b1.v.i.a.a_2> _columnsCurrentProjects = new HashMap<String, b1.v.i.a.a_2>(7);
                _columnsCurrentProjects.put("categoryId", new b1.v.i.a.a_2("categoryId", "TEXT", false, 0));
                _columnsCurrentProjects.put("address", new b1.v.i.a.a_2("address", "TEXT", false, 0));
                // `created` is the key column here, not an id.
                _columnsCurrentProjects.put("created", new b1.v.i.a.a_2("created", "TEXT", true, 1));
                _columnsCurrentProjects.put("appointmentDate", new b1.v.i.a.a_2("appointmentDate", "TEXT", false, 0));
                _columnsCurrentProjects.put("vendorCount", new b1.v.i.a.a_2("vendorCount", "INTEGER", false, 0));
                _columnsCurrentProjects.put("category", new b1.v.i.a.a_2("category", "TEXT", false, 0));
                _columnsCurrentProjects.put("isExpanded", new b1.v.i.a.a_2("isExpanded", "INTEGER", true, 0));
                final HashSet<b1.v.i.a.b> _foreignKeysCurrentProjects = new HashSet<b1.v.i.a.b>(0);
                final HashSet<b1.v.i.a.d> _indicesCurrentProjects = new HashSet<b1.v.i.a.d>(0);
                final b1.v.i.a _infoCurrentProjects = new b1.v.i.a("current_projects", _columnsCurrentProjects, _foreignKeysCurrentProjects, _indicesCurrentProjects);
                final b1.v.i.a _existingCurrentProjects = b1.v.i.a.a(_db, "current_projects");
                if (! _infoCurrentProjects.equals(_existingCurrentProjects)) {
                    throw new IllegalStateException("Migration didn't properly handle current_projects(com.melnerex.zalvarix.model.home.CurrentProject).\n"
                            + " Expected:\n" + _infoCurrentProjects + "\n"
                            + " Found:\n" + _existingCurrentProjects);
                }
                final HashMap<String, b1.v.i.a.a_2> _columnsVendorType = new HashMap<String, b1.v.i.a.a_2>(5);
                _columnsVendorType.put("id", new b1.v.i.a.a_2("id", "TEXT", true, 1));
                _columnsVendorType.put("name", new b1.v.i.a.a_2("name", "TEXT", false, 0));
                _columnsVendorType.put("slug", new b1.v.i.a.a_2("slug", "TEXT", false, 0));
                _columnsVendorType.put("image", new b1.v.i.a.a_2("image", "TEXT", false, 0));
                _columnsVendorType.put("ordering", new b1.v.i.a.a_2("ordering", "TEXT", false, 0));
                final HashSet<b1.v.i.a.b> _foreignKeysVendorType = new HashSet<b1.v.i.a.b>(0);
                final HashSet<b1.v.i.a.d> _indicesVendorType = new HashSet<b1.v.i.a.d>(0);
                final b1.v.i.a _infoVendorType = new b1.v.i.a("Vendor_Type", _columnsVendorType, _foreignKeysVendorType, _indicesVendorType);
                final b1.v.i.a _existingVendorType = b1.v.i.a.a(_db, "Vendor_Type");
                if (! _infoVendorType.equals(_existingVendorType)) {
                    throw new IllegalStateException("Migration didn't properly handle Vendor_Type(com.melnerex.zalvarix.model.vendor_type.GetVendorTyppe).\n"
                            + " Expected:\n" + _infoVendorType + "\n"
                            + " Found:\n" + _existingVendorType);
                }
                final HashMap<String, b1.v.i.a.a_2> _columnsFranchiseList = new HashMap<String, b1.v.i.a.a_2>(6);
                _columnsFranchiseList.put("id", new b1.v.i.a.a_2("id", "INTEGER", true, 1));
                _columnsFranchiseList.put("name", new b1.v.i.a.a_2("name", "TEXT", false, 0));
                _columnsFranchiseList.put("slug", new b1.v.i.a.a_2("slug", "TEXT", false, 0));
                _columnsFranchiseList.put("hash", new b1.v.i.a.a_2("hash", "TEXT", false, 0));
                _columnsFranchiseList.put("is_brokerage", new b1.v.i.a.a_2("is_brokerage", "INTEGER", false, 0));
                _columnsFranchiseList.put("logo", new b1.v.i.a.a_2("logo", "TEXT", false, 0));
                final HashSet<b1.v.i.a.b> _foreignKeysFranchiseList = new HashSet<b1.v.i.a.b>(0);
                final HashSet<b1.v.i.a.d> _indicesFranchiseList = new HashSet<b1.v.i.a.d>(0);
                final b1.v.i.a _infoFranchiseList = new b1.v.i.a("Franchise_List", _columnsFranchiseList, _foreignKeysFranchiseList, _indicesFranchiseList);
                final b1.v.i.a _existingFranchiseList = b1.v.i.a.a(_db, "Franchise_List");
                if (! _infoFranchiseList.equals(_existingFranchiseList)) {
                    throw new IllegalStateException("Migration didn't properly handle Franchise_List(com.melnerex.zalvarix.model.is_user_exist_with_brand.GetFranchiseListResponse).\n"
                            + " Expected:\n" + _infoFranchiseList + "\n"
                            + " Found:\n" + _existingFranchiseList);
                }
                final HashMap<String, b1.v.i.a.a_2> _columnsCSelectedBrand = new HashMap<String, b1.v.i.a.a_2>(6);
                _columnsCSelectedBrand.put("id", new b1.v.i.a.a_2("id", "INTEGER", true, 1));
                _columnsCSelectedBrand.put("franchise_name", new b1.v.i.a.a_2("franchise_name", "TEXT", true, 0));
                _columnsCSelectedBrand.put("franchise_slug", new b1.v.i.a.a_2("franchise_slug", "TEXT", true, 0));
                _columnsCSelectedBrand.put("franchise_logo", new b1.v.i.a.a_2("franchise_logo", "TEXT", true, 0));
                _columnsCSelectedBrand.put("profile_path", new b1.v.i.a.a_2("profile_path", "TEXT", true, 0));
                _columnsCSelectedBrand.put("header_path", new b1.v.i.a.a_2("header_path", "TEXT", true, 0));
                final HashSet<b1.v.i.a.b> _foreignKeysCSelectedBrand = new HashSet<b1.v.i.a.b>(0);
                final HashSet<b1.v.i.a.d> _indicesCSelectedBrand = new HashSet<b1.v.i.a.d>(0);
                final b1.v.i.a _infoCSelectedBrand = new b1.v.i.a("C21_SelectedBrand", _columnsCSelectedBrand, _foreignKeysCSelectedBrand, _indicesCSelectedBrand);
                final b1.v.i.a _existingCSelectedBrand = b1.v.i.a.a(_db, "C21_SelectedBrand");
                if (! _infoCSelectedBrand.equals(_existingCSelectedBrand)) {
                    throw new IllegalStateException("Migration didn't properly handle C21_SelectedBrand(com.melnerex.zalvarix.model.selected_brand.SelectedBrandModel).\n"
                            + " Expected:\n" + _infoCSelectedBrand + "\n"
                            + " Found:\n" + _existingCSelectedBrand);
                }
                final HashMap<String, b1.v.i.a.a_2> _columnsVendorCategoryList = new HashMap<String, b1.v.i.a.a_2>(2);
                _columnsVendorCategoryList.put("id", new b1.v.i.a.a_2("id", "TEXT", true, 1));
                _columnsVendorCategoryList.put("str", new b1.v.i.a.a_2("str", "TEXT", false, 0));
                final HashSet<b1.v.i.a.b> _foreignKeysVendorCategoryList = new HashSet<b1.v.i.a.b>(0);
                final HashSet<b1.v.i.a.d> _indicesVendorCategoryList = new HashSet<b1.v.i.a.d>(0);
                final b1.v.i.a _infoVendorCategoryList = new b1.v.i.a("VendorCategoryList", _columnsVendorCategoryList, _foreignKeysVendorCategoryList, _indicesVendorCategoryList);
                final b1.v.i.a _existingVendorCategoryList = b1.v.i.a.a(_db, "VendorCategoryList");
                if (! _infoVendorCategoryList.equals(_existingVendorCategoryList)) {
                    throw new IllegalStateException("Migration didn't properly handle VendorCategoryList(com.melnerex.zalvarix.model.vendor_category_list.GetVendorCategoryListResponse).\n"
                            + " Expected:\n" + _infoVendorCategoryList + "\n"
                            + " Found:\n" + _existingVendorCategoryList);
                }
                final HashMap<String, b1.v.i.a.a_2> _columnsDocumentCategory = new HashMap<String, b1.v.i.a.a_2>(2);
                _columnsDocumentCategory.put("id", new b1.v.i.a.a_2("id", "INTEGER", true, 1));
                _columnsDocumentCategory.put("name", new b1.v.i.a.a_2("name", "TEXT", false, 0));
                final HashSet<b1.v.i.a.b> _foreignKeysDocumentCategory = new HashSet<b1.v.i.a.b>(0);
                final HashSet<b1.v.i.a.d> _indicesDocumentCategory = new HashSet<b1.v.i.a.d>(0);
                final b1.v.i.a _infoDocumentCategory = new b1.v.i.a("Document_Category", _columnsDocumentCategory, _foreignKeysDocumentCategory, _indicesDocumentCategory);
                final b1.v.i.a _existingDocumentCategory = b1.v.i.a.a(_db, "Document_Category");
                if (! _infoDocumentCategory.equals(_existingDocumentCategory)) {
                    throw new IllegalStateException("Migration didn't properly handle Document_Category(com.melnerex.zalvarix.model.document.DocumentCategoryModel).\n"
                            + " Expected:\n" + _infoDocumentCategory + "\n"
                            + " Found:\n" + _existingDocumentCategory);
                }
                final HashMap<String, b1.v.i.a.a_2> _columnsRecentDocument = new HashMap<String, b1.v.i.a.a_2>(8);
                _columnsRecentDocument.put("id", new b1.v.i.a.a_2("id", "INTEGER", true, 1));
                _columnsRecentDocument.put("name", new b1.v.i.a.a_2("name", "TEXT", true, 0));
                _columnsRecentDocument.put("document", new b1.v.i.a.a_2("document", "TEXT", true, 0));
                _columnsRecentDocument.put("description", new b1.v.i.a.a_2("description", "TEXT", true, 0));
                _columnsRecentDocument.put("move_id", new b1.v.i.a.a_2("move_id", "TEXT", true, 0));
                _columnsRecentDocument.put("folders_id", new b1.v.i.a.a_2("folders_id", "TEXT", false, 0));
                _columnsRecentDocument.put("created_date", new b1.v.i.a.a_2("created_date", "TEXT", true, 0));
                _columnsRecentDocument.put("folders", new b1.v.i.a.a_2("folders", "TEXT", false, 0));
                final HashSet<b1.v.i.a.b> _foreignKeysRecentDocument = new HashSet<b1.v.i.a.b>(0);
                final HashSet<b1.v.i.a.d> _indicesRecentDocument = new HashSet<b1.v.i.a.d>(0);
                final b1.v.i.a _infoRecentDocument = new b1.v.i.a("Recent_Document", _columnsRecentDocument, _foreignKeysRecentDocument, _indicesRecentDocument);
                final b1.v.i.a _existingRecentDocument = b1.v.i.a.a(_db, "Recent_Document");
                if (! _infoRecentDocument.equals(_existingRecentDocument)) {
                    throw new IllegalStateException("Migration didn't properly handle Recent_Document(com.melnerex.zalvarix.model.document.recent_document.DocumentResultModel).\n"
                            + " Expected:\n" + _infoRecentDocument + "\n"
                            + " Found:\n" + _existingRecentDocument);
                }
                final HashMap<String, b1.v.i.a.a_2> _columnsMoveResponse = new HashMap<String, b1.v.i.a.a_2>(21);
                // Nullable key, matching the Move_Response CREATE statement.
                _columnsMoveResponse.put("id", new b1.v.i.a.a_2("id", "INTEGER", false, 1));
                _columnsMoveResponse.put("moveSize", new b1.v.i.a.a_2("moveSize", "TEXT", false, 0));
                _columnsMoveResponse.put("sourceFullAddress", new b1.v.i.a.a_2("sourceFullAddress", "TEXT", false, 0));
                _columnsMoveResponse.put("movingDate", new b1.v.i.a.a_2("movingDate", "TEXT", false, 0));
                _columnsMoveResponse.put("sourceStreet", new b1.v.i.a.a_2("sourceStreet", "TEXT", false, 0));
                _columnsMoveResponse.put("destinationFullAddress", new b1.v.i.a.a_2("destinationFullAddress", "TEXT", false, 0));
                _columnsMoveResponse.put("hashCode", new b1.v.i.a.a_2("hashCode", "TEXT", false, 0));
                _columnsMoveResponse.put("utilityMissing", new b1.v.i.a.a_2("utilityMissing", "INTEGER", false, 0));
                _columnsMoveResponse.put("destinationHome", new b1.v.i.a.a_2("destinationHome", "INTEGER", false, 0));
                _columnsMoveResponse.put("sourceHome", new b1.v.i.a.a_2("sourceHome", "INTEGER", false, 0));
                _columnsMoveResponse.put("destinationDetail", new b1.v.i.a.a_2("destinationDetail", "TEXT", false, 0));
                _columnsMoveResponse.put("destinationStreet", new b1.v.i.a.a_2("destinationStreet", "TEXT", false, 0));
                _columnsMoveResponse.put("sourceDetail", new b1.v.i.a.a_2("sourceDetail", "TEXT", false, 0));
                _columnsMoveResponse.put("documentUrl", new b1.v.i.a.a_2("documentUrl", "TEXT", false, 0));
                _columnsMoveResponse.put("status", new b1.v.i.a.a_2("status", "TEXT", false, 0));
                _columnsMoveResponse.put("full_service_scheduler_url", new b1.v.i.a.a_2("full_service_scheduler_url", "TEXT", false, 0));
                _columnsMoveResponse.put("source", new b1.v.i.a.a_2("source", "TEXT", false, 0));
                _columnsMoveResponse.put("destination", new b1.v.i.a.a_2("destination", "TEXT", false, 0));
                _columnsMoveResponse.put("assigned_concierge", new b1.v.i.a.a_2("assigned_concierge", "TEXT", true, 0));
                _columnsMoveResponse.put("concierge_reference_field", new b1.v.i.a.a_2("concierge_reference_field", "TEXT", false, 0));
                _columnsMoveResponse.put("home_security_scheduler_url", new b1.v.i.a.a_2("home_security_scheduler_url", "TEXT", false, 0));
                final HashSet<b1.v.i.a.b> _foreignKeysMoveResponse = new HashSet<b1.v.i.a.b>(0);
                final HashSet<b1.v.i.a.d> _indicesMoveResponse = new HashSet<b1.v.i.a.d>(0);
                final b1.v.i.a _infoMoveResponse = new b1.v.i.a("Move_Response", _columnsMoveResponse, _foreignKeysMoveResponse, _indicesMoveResponse);
                final b1.v.i.a _existingMoveResponse = b1.v.i.a.a(_db, "Move_Response");
                if (! _infoMoveResponse.equals(_existingMoveResponse)) {
                    throw new IllegalStateException("Migration didn't properly handle Move_Response(com.melnerex.zalvarix.model.MoveAddressResponse.MoveAddressResponse).\n"
                            + " Expected:\n" + _infoMoveResponse + "\n"
                            + " Found:\n" + _existingMoveResponse);
                }
                final HashMap<String, b1.v.i.a.a_2> _columnsReminderModel = new HashMap<String, b1.v.i.a.a_2>(10);
                _columnsReminderModel.put("time", new b1.v.i.a.a_2("time", "TEXT", true, 0));
                _columnsReminderModel.put("outer_time", new b1.v.i.a.a_2("outer_time", "TEXT", false, 0));
                _columnsReminderModel.put("date", new b1.v.i.a.a_2("date", "TEXT", true, 0));
                _columnsReminderModel.put("service_type", new b1.v.i.a.a_2("service_type", "TEXT", true, 0));
                _columnsReminderModel.put("guide_url", new b1.v.i.a.a_2("guide_url", "TEXT", false, 0));
                _columnsReminderModel.put("description", new b1.v.i.a.a_2("description", "TEXT", true, 0));
                _columnsReminderModel.put("trigger_type", new b1.v.i.a.a_2("trigger_type", "TEXT", true, 0));
                _columnsReminderModel.put("name", new b1.v.i.a.a_2("name", "TEXT", true, 0));
                _columnsReminderModel.put("is_active", new b1.v.i.a.a_2("is_active", "INTEGER", true, 0));
                // The key is checked by name, so its place at the end of the column list does not
                // matter.
                _columnsReminderModel.put("id", new b1.v.i.a.a_2("id", "INTEGER", true, 1));
                final HashSet<b1.v.i.a.b> _foreignKeysReminderModel = new HashSet<b1.v.i.a.b>(0);
                final HashSet<b1.v.i.a.d> _indicesReminderModel = new HashSet<b1.v.i.a.d>(0);
                final b1.v.i.a _infoReminderModel = new b1.v.i.a("ReminderModel", _columnsReminderModel, _foreignKeysReminderModel, _indicesReminderModel);
                final b1.v.i.a _existingReminderModel = b1.v.i.a.a(_db, "ReminderModel");
                if (! _infoReminderModel.equals(_existingReminderModel)) {
                    throw new IllegalStateException("Migration didn't properly handle ReminderModel(com.melnerex.zalvarix.model.reminder_new.NewReminderModel).\n"
                            + " Expected:\n" + _infoReminderModel + "\n"
                            + " Found:\n" + _existingReminderModel);
                }
            }
        }, "0afb175861ed7bf0071e0b32a0064f6b", "a618b9fbea7ef92500788c84596330fe");
        // Builds the framework open helper straight from the configuration's context and name.
        Context context = configuration.b;
        String name = configuration.c;
        // A missing context fails here, before any open helper is built.
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        // Throws NullPointerException when this configuration field is null.
        Objects.requireNonNull((b1.x.a.f.c) configuration.a);
        return new b1.x.a.f.b(context, name, _openCallback);
    }

    @Override
    public CheckUserDao checkUserDao() {
        // This is the fast path with no lock. Once a DAO has been created, later calls never
        // synchronize.
        if (_checkUserDao != null) {
            return _checkUserDao;
        } else {
            // The null check is repeated under the lock so that two threads racing here build only
            // one instance.
            synchronized(this) {
                if(_checkUserDao == null) {
                    _checkUserDao = new CheckUserDao_Impl(this);
                }
                return _checkUserDao;
            }
        }
    }

    @Override
    public RegistrationFormDao registrationFormDao() {
        if (_registrationFormDao != null) {
            return _registrationFormDao;
        } else {
            synchronized(this) {
                if(_registrationFormDao == null) {
                    _registrationFormDao = new RegistrationFormDao_Impl(this);
                }
                return _registrationFormDao;
            }
        }
    }

    @Override
    public CategoryDao categoryListDao() {
        if (_categoryDao != null) {
            return _categoryDao;
        } else {
            synchronized(this) {
                if(_categoryDao == null) {
                    _categoryDao = new CategoryDao_Impl(this);
                }
                return _categoryDao;
            }
        }
    }

    @Override
    public VendorListDao vendorListDao() {
        if (_vendorListDao != null) {
            return _vendorListDao;
        } else {
            synchronized(this) {
                if(_vendorListDao == null) {
                    _vendorListDao = new VendorListDao_Impl(this);
                }
                return _vendorListDao;
            }
        }
    }

    @Override
    public DravoLorDao dravoLorDao() {
        if (_dravoLorDao != null) {
            return _dravoLorDao;
        } else {
            synchronized(this) {
                if(_dravoLorDao == null) {
                    _dravoLorDao = new DravoLorDao_Impl(this);
                }
                return _dravoLorDao;
            }
        }
    }

    @Override
    public LocationDao locationDao() {
        if (_locationDao != null) {
            return _locationDao;
        } else {
            synchronized(this) {
                if(_locationDao == null) {
                    _locationDao = new LocationDao_Impl(this);
                }
                return _locationDao;
            }
        }
    }

    @Override
    public MoveVendorListDao moveVendorListDao() {
        if (_moveVendorListDao != null) {
            return _moveVendorListDao;
        } else {
            synchronized(this) {
                if(_moveVendorListDao == null) {
                    _moveVendorListDao = new MoveVendorListDao_Impl(this);
                }
                return _moveVendorListDao;
            }
        }
    }

    @Override
    public NotificationDao notificationDao() {
        if (_notificationDao != null) {
            return _notificationDao;
        } else {
            synchronized(this) {
                if(_notificationDao == null) {
                    _notificationDao = new NotificationDao_Impl(this);
                }
                return _notificationDao;
            }
        }
    }

    @Override
    public BroadcastActivityDao broadcastActivityDao() {
        if (_broadcastActivityDao != null) {
            return _broadcastActivityDao;
        } else {
            synchronized(this) {
                if(_broadcastActivityDao == null) {
                    _broadcastActivityDao = new BroadcastActivityDao_Impl(this);
                }
                return _broadcastActivityDao;
            }
        }
    }

    /**
     * Returns the CurrentProjectDao built on this database. It is created once and then reused.
     */
    @Override
    public CurrentProjectDao documentDao() {
        if (_currentProjectDao != null) {
            return _currentProjectDao;
        } else {
            synchronized(this) {
                if(_currentProjectDao == null) {
                    _currentProjectDao = new CurrentProjectDao_Impl(this);
                }
                return _currentProjectDao;
            }
        }
    }

    @Override
    public VendorTypeDao vendorType() {
        if (_vendorTypeDao != null) {
            return _vendorTypeDao;
        } else {
            synchronized(this) {
                if(_vendorTypeDao == null) {
                    _vendorTypeDao = new VendorTypeDao_Impl(this);
                }
                return _vendorTypeDao;
            }
        }
    }

    @Override
    public FranchiseListDao franchiseList() {
        if (_franchiseListDao != null) {
            return _franchiseListDao;
        } else {
            synchronized(this) {
                if(_franchiseListDao == null) {
                    _franchiseListDao = new FranchiseListDao_Impl(this);
                }
                return _franchiseListDao;
            }
        }
    }

    @Override
    public ClearSelectedBrandDao clearSelectedBrand() {
        if (_clearSelectedBrandDao != null) {
            return _clearSelectedBrandDao;
        } else {
            synchronized(this) {
                if(_clearSelectedBrandDao == null) {
                    _clearSelectedBrandDao = new ClearSelectedBrandDao_Impl(this);
                }
                return _clearSelectedBrandDao;
            }
        }
    }

    @Override
    public VendorCategoryDao vendorCategoryDao() {
        if (_vendorCategoryDao != null) {
            return _vendorCategoryDao;
        } else {
            synchronized(this) {
                if(_vendorCategoryDao == null) {
                    _vendorCategoryDao = new VendorCategoryDao_Impl(this);
                }
                return _vendorCategoryDao;
            }
        }
    }

    /**
     * Returns the DocumentCategoryDao instance held in _documentCategoryDao.
     */
    @Override
    public DocumentCategoryDao reminderDao() {
        if (_documentCategoryDao != null) {
            return _documentCategoryDao;
        } else {
            synchronized(this) {
                if(_documentCategoryDao == null) {
                    _documentCategoryDao = new DocumentCategoryDao_Impl(this);
                }
                return _documentCategoryDao;
            }
        }
    }

    /**
     * Returns the RecentDocumentDao instance held in _recentDocumentDao.
     */
    @Override
    public RecentDocumentDao deviceDao() {
        if (_recentDocumentDao != null) {
            return _recentDocumentDao;
        } else {
            synchronized(this) {
                if(_recentDocumentDao == null) {
                    _recentDocumentDao = new RecentDocumentDao_Impl(this);
                }
                return _recentDocumentDao;
            }
        }
    }

    @Override
    public MoveResponseDao moveResponseDao() {
        if (_moveResponseDao != null) {
            return _moveResponseDao;
        } else {
            synchronized(this) {
                if(_moveResponseDao == null) {
                    _moveResponseDao = new MoveResponseDao_Impl(this);
                }
                return _moveResponseDao;
            }
        }
    }

    /**
     * Returns the ReminderDao instance held in _reminderDao.
     */
    @Override
    public ReminderDao moveDao() {
        if (_reminderDao != null) {
            return _reminderDao;
        } else {
            synchronized(this) {
                if(_reminderDao == null) {
                    _reminderDao = new ReminderDao_Impl(this);
                }
                return _reminderDao;
            }
        }
    }
}
