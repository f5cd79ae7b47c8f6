package com.melnerex.zalvarix.app_database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import app.data.dao.AddressDao
import app.data.dao.AddressDao2
import app.data.dao.AddressRepositoryProvider
import app.data.dao.BroadcastActivityDao
import app.data.dao.CategoryAdapter
import app.data.dao.CategoryDao
import app.data.dao.CategoryDao2
import app.data.dao.ConciergeDao
import app.data.dao.CurrentProjectDaoInterface
import app.data.dao.DeviceDao
import app.data.dao.FranchiseDao
import app.data.dao.FranchiseListDaoInterface
import app.data.dao.IsUserExistDao
import app.data.dao.LocalDataSource
import app.data.dao.LocalStore
import app.data.dao.MoveDao
import app.data.dao.NotificationDao
import app.data.dao.DravoLorDao
import com.zalvarix.realtyonegroup.R
import com.melnerex.zalvarix.model.DeviceInfo
import java.util.Locale

/**
 * Raising version requires adding a matching Migration below; the entity list and every
 * migration's SQL must end up matching the tables Room expects.
 */
@Database(
    entities = [CheckUserExistanceResponse::class,DeviceInfo::class,AddressResponse::class,CategoryList::class,BroadcastListResponse::class
        ,Notification::class,MoveVendorList::class,DravoLor::class,MoveResponse::class,VendorCategoryList::class,FranchiseList::class
        ,FranchiseId::class,Vist_Slug::class,Document_Category::class,ImportantDocumentResponse2::class,RecentDocument::class
        ,Vendor_PreferRegion::class,ReminderModel::class],
    version = 4, exportSchema = false
)@TypeConverters(Converter::class)
abstract class AppDatabase : RoomDatabase() {
    abstract fun isUserExistDao(): IsUserExistDao
    abstract fun vendorListDao(): CategoryAdapter
    abstract fun locationDao(): AddressRepositoryProvider
    abstract fun userInfoDao(): LocalStore
    abstract fun deviceDao(): DeviceDao
    abstract fun dravoLorDao(): DravoLorDao
    abstract fun moveVendorListDao(): LocalDataSource
    abstract fun categoryListDao(): CategoryDao
    abstract fun conciergeDao():ConciergeDao
    abstract fun moveDao(): MoveDao
    abstract fun franchiseDao():FranchiseDao
    abstract fun moveResponseDao():FranchiseListDaoInterface
    abstract fun vendorCategoryDao():AddressDao2
    abstract fun broadcastActivityDao(): BroadcastActivityDao
    abstract fun documentDao(): CurrentProjectDaoInterface
    abstract fun addressDao(): AddressDao
    abstract fun notificationDao(): NotificationDao
    abstract fun reminderDao():CategoryDao2

    companion object
    {
        private var INSTANCE: AppDatabase? = null

        // Several tables here are dropped and recreated rather than altered, so rows in them are
        // lost on upgrade from version 1.
        val MIGRATION_1_2: Migration = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE 'CheckUserExistanceResponse' ADD COLUMN 'first_name' TEXT")
                database.execSQL("ALTER TABLE 'CheckUserExistanceResponse' ADD COLUMN 'last_name' TEXT")
                database.execSQL("DROP TABLE IF EXISTS 'Move_Response'")
                // Columns and NOT NULL flags must match the entity exactly or Room's schema check
                // throws when the database opens.
                database?.execSQL("CREATE TABLE IF NOT EXISTS `Move_Response` (`id` INTEGER, `moveSize` TEXT, `sourceFullAddress` TEXT, `movingDate` TEXT, `sourceStreet` TEXT, `destinationFullAddress` TEXT, `hashCode` TEXT, `utilityMissing` INTEGER, `destinationHome` INTEGER, `sourceHome` INTEGER, `destinationDetail` TEXT, `destinationStreet` TEXT, `sourceDetail` TEXT, `documentUrl` TEXT, `status` TEXT, `full_service_scheduler_url` TEXT, `source` TEXT, `destination` TEXT, `assigned_concierge` TEXT NOT NULL, `concierge_reference_field` TEXT, `home_security_scheduler_url` TEXT, PRIMARY KEY(`id`))")
                database?.execSQL("CREATE TABLE IF NOT EXISTS `VendorCategoryList` (`str` TEXT,`id` TEXT,PRIMARY KEY (`id`))")
                database?.execSQL("CREATE TABLE IF NOT EXISTS `Document_Category` (`name` TEXT,`id` INTEGER NOT NULL,PRIMARY KEY (`id`))")
                database?.execSQL("CREATE TABLE IF NOT EXISTS `Recent_Document` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `document` TEXT NOT NULL, `description` TEXT NOT NULL, `move_id` TEXT NOT NULL, `folders_id` TEXT, `created_date` TEXT NOT NULL, `folders` TEXT, PRIMARY KEY(`id`))")
                database?.execSQL("CREATE TABLE IF NOT EXISTS `ReminderModel` (`time` TEXT NOT NULL, `outer_time` TEXT, `date` TEXT NOT NULL, `service_type` TEXT NOT NULL, `guide_url` TEXT, `description` TEXT NOT NULL, `trigger_type` TEXT NOT NULL, `name` TEXT NOT NULL, `is_active` INTEGER NOT NULL, `id` INTEGER NOT NULL, PRIMARY KEY(`id`))")
                database.execSQL("DROP TABLE IF EXISTS 'DravoLor'")
                database?.execSQL("CREATE TABLE IF NOT EXISTS `DravoLor` (`id` TEXT NOT NULL, `created` TEXT, `modified` TEXT, `name` TEXT, `slug` TEXT, `hash` TEXT, `phone` TEXT, `primary_color` TEXT, `secondary_color` TEXT, `primary_font` TEXT, `secondary_font` TEXT, `office_name` TEXT, `primary_font_color` TEXT, `secondary_font_color` TEXT, `custom_primary_font` TEXT, `user` TEXT, `custom_secondary_font` TEXT, `custom_font_link` TEXT, `logo` TEXT, `logo_thumbnail` TEXT, `contact_name` TEXT, `contact_logo` TEXT, `type` TEXT, `website_url` TEXT, `installation_url` TEXT, `is_iframe` TEXT, `embed_url` TEXT, `embed_active` TEXT, `deactivated_on` TEXT, `site_created` TEXT, `theme` TEXT, `is_brokerage` TEXT, `allow_add_vendor` INTEGER, `allow_add_vendor_brokerage_level` TEXT, `address` TEXT, `user_flow_url` TEXT, `migrated_from_old_platform` TEXT, `restrict_push_to_closeio` TEXT, `ab_choice` TEXT, `secondary_realtor_email` TEXT, `realtor_email` TEXT, `brokerage_link` TEXT, `api_user` TEXT, `first_name` TEXT, `site_name` TEXT, `last_name` TEXT, PRIMARY KEY(`id`))")
                database.execSQL("DROP TABLE IF EXISTS 'Franchise_List'")
                database?.execSQL("CREATE TABLE IF NOT EXISTS `Franchise_List` (`id` INTEGER NOT NULL, `name` TEXT, `slug` TEXT, `hash` TEXT, `is_brokerage` INTEGER, `logo` TEXT, PRIMARY KEY(`id`))")
                // VendorCategoryList is recreated a second time here with id NOT NULL, replacing
                // the table created a few lines above.
                database.execSQL("DROP TABLE IF EXISTS 'VendorCategoryList'")
                database?.execSQL("CREATE TABLE IF NOT EXISTS `VendorCategoryList` (`str` TEXT, `id` TEXT NOT NULL, PRIMARY KEY(`id`))")
                database.execSQL("ALTER TABLE 'Notification' ADD COLUMN 'comments_count' TEXT")
                database.execSQL("ALTER TABLE 'Notification' ADD COLUMN 'date' TEXT")
                database.execSQL("ALTER TABLE 'CategoryList' ADD COLUMN 'vendors' TEXT")

            }
        }
        // Adds only new nullable TEXT columns, so existing rows keep their data with null in the
        // new fields.
        val MIGRATION_2_3: Migration = object : Migration(2, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE 'CategoryList' ADD COLUMN 'category' TEXT")
                database.execSQL("ALTER TABLE 'MoveVendorList' ADD COLUMN 'vendor' TEXT")
            }
        }
        val MIGRATION_3_4: Migration = object : Migration(3, 4) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE 'MoveVendorList' ADD COLUMN 'created' TEXT")
            }
        }


        // Returns the one shared database, building it on first call; callers may pass any Context
        // because only the application context is kept.
        fun getInstance(context: Context): AppDatabase? {
            if (INSTANCE == null)
            {
                // Check and build happen inside a lock on the class so two first callers can't
                // each build a database over the same file.
                synchronized(AppDatabase::class)
                {
                    val ctx = context.applicationContext
                    var dbName = ""
                    // The file name comes from the app_name string, so each branded build keeps
                    // its own database; renaming the app starts a new, empty file.
                    if(context.getString(R.string.app_name) == "Acme/West Relocation Desk"){
                        dbName = "AcmeWest Relocation Desk_db"
                    }else{
                        // Lower-casing uses the device locale, so the same app name can give a
                        // different file name under locales with special case rules.
                        dbName = "${context.getString(R.string.app_name).toLowerCase(Locale.getDefault())}_db"
                    }
                    // Room applies these migrations in sequence, 1 to 2 to 3 to 4; a version with
                    // no registered path to 4 makes opening the database fail.
                    INSTANCE =
                        Room.databaseBuilder(ctx, AppDatabase::class.java, dbName)
                            .addMigrations(MIGRATION_1_2)
                            .addMigrations(MIGRATION_2_3)
                            .addMigrations(MIGRATION_3_4)

                            .build()
                }
            }
            return INSTANCE
        }


    }




}
